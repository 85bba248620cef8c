/*
 * Shows a three-page image walkthrough before the main screen. onCreate builds one full-size
 * ImageView per drawable in pageImages, hands the list to ViewPagerAdapter and registers this
 * activity for page changes. onPageSelected shows the next button only on the last page and sets
 * each page's title. The button saves the current version code under isFirstRun and opens
 * MainActivity, so the splash screen skips this guide on later launches of the same version.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selvenex.free.global.im.R;

import app.activity.BaseActivity;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.ViewPagerAdapter;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    public ViewPager pager;
    public int[] pageImages;
    public List<View> pageViews;
    public Button nextButton;
    public TextView pageTitle;

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guide_activity);
        nextButton = findViewById(R.id.next_button);
        SharedPreferences prefs = getSharedPreferences("testContextSp", Context.MODE_PRIVATE);
        // The editor is created once and reused by the button's click handler.
        final SharedPreferences.Editor editor = prefs.edit();
        pageTitle = findViewById(R.id.page_title);
        // The first page's title is set here because the initial page is not selected through
        // onPageSelected in this method.
        pageTitle.setText(getResources().getString(R.string.title_activity_guide));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int code = StringUtils.getVersionCode(GuideActivity.this);
                editor.putInt("isFirstRun", code);
                // commit writes synchronously, so the version code is stored before MainActivity
                // starts.
                editor.commit();
                Intent intent =new Intent(GuideActivity.this,MainActivity.class);
                startActivity(intent);
                GuideActivity.this.finish();
            }
        });
        pager = findViewById(R.id.viewPager);
        pageImages = new int[]{R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three};
        pageViews = new ArrayList<View>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // One page per drawable, so adding an entry to pageImages adds a page and moves the
        // last-page check with it.
        for (int i = 0; i < pageImages.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setBackgroundResource(pageImages[i]);
            pageViews.add(iv);
        }
        ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter(pageViews);
        pager.setAdapter(mPagerAdapter);
        pager.setOnPageChangeListener(this);
    }

    @Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // when the current position is the last page
        if (position == pageImages.length - 1) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
        // Titles are fixed per position, and positions above 2 set none.
        if(position == 0){
            pageTitle.setText(getResources().getString(R.string.title_activity_guide));
        }else if(position == 1){
            pageTitle.setText(getResources().getString(R.string.title_activity_guide1));
        }else if(position == 2){
            pageTitle.setText(getResources().getString(R.string.app_frist_title));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
