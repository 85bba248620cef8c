/*
 * Invitation screen that loads the country list from a raw JSON resource and shares an invitation
 * message. It shows up to two three-column grids of country entries whose keys are stored in MMKV
 * as bracketed, comma-separated strings. Both grid adapters receive the same country list as
 * items, each with its own key array. The back area simply finishes the activity.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.R;

import app.activity.BaseActivity;

import app.ui.NameListAdapter;

import app.model.CountryInfo;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationRankActivity extends BaseActivity {

    //顶部标题文本
    public TextView titleText;
    //副标题文本
    public TextView subtitleText;
    //分享按钮图标
    public TextView shareButton;
    //底部标题文本
    public TextView bottomTitleText;
    //RecyclerView中适用Adapter中的"keys"字段
    public RecyclerView topRankList;
    public RecyclerView bottomRankList;
    //回退按钮
    public LinearLayout backLayout;
    //MMKV数据初始化
    public MMKV prefs;
    //国家List集合
    public List<CountryInfo> countries;
    /**
     * Built in onCreate from fixed text plus the stored "username"; the share button sends exactly
     * this text.
     */
    public String inviteText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arabic locales get a separate layout; every other language uses the default one.
        String language = getResources().getConfiguration().locale.getLanguage();
        if(language.equals("ar")){
            setContentView(R.layout.invitation_rank_layout_ar);
        }else{
            setContentView(R.layout.invitation_rank_layout);
        }

        prefs = MMKV.defaultMMKV();

        // The username goes at the end as the referrer value; an absent username leaves that value
        // empty.
        inviteText = "Hi, highly recommended Free Call to you, no charge required to call your family & friends! Download from Google Play NOW: https://play.google.com/store/apps/details?id=com.selvenex.free.global.im&referrer="+ prefs.getString("username","");

        backLayout=findViewById(R.id.stick);
        shareButton = findViewById(R.id.input_info);
        titleText = findViewById(R.id.invite_anyone);
        subtitleText = findViewById(R.id.invite_friends);
        bottomTitleText = findViewById(R.id.topup100);

        //读取数据文件
        String countriesData = StringUtils.readStream(getResources().openRawResource(R.raw.countries_iso_en));

        // Each entry of the "Countrys" array becomes one CountryInfo. If parsing fails part way,
        // the entries added before the failure stay in the list and the screen still loads.
        countries = new ArrayList<>();
        try {
            JSONObject jsonObject2 = new JSONObject(countriesData);
            JSONArray jsonArray = jsonObject2.getJSONArray("Countrys");

            for (int i=0;i<jsonArray.length();i++){
                CountryInfo countryInfo = new CountryInfo();
                JSONObject item = jsonArray.getJSONObject(i);
                countryInfo.dialCode = item.getString("code");
                countryInfo.name = item.getString("Country");
                countryInfo.isoCode = item.getString("iso");
                countryInfo.phoneLength = item.getString("numberstr");
                countryInfo.prefix = item.getString("prefix");
                countries.add(countryInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /*动态元素改变*/
        String left_title=getResources().getString(R.string.invitation_title_left);
        titleText.setText(Html.fromHtml(left_title));
        String middle_title = getResources().getString(R.string.invitation_title_middle);
        String right_title = getResources().getString(R.string.invitation_title_middle_second);
        subtitleText.setText(Html.fromHtml(middle_title));
        bottomTitleText.setText(Html.fromHtml(right_title));


        topRankList = findViewById(R.id.rank_sub_title);
        bottomRankList = findViewById(R.id.rank_title);
        // A stored value such as "[a,b,c]" loses its first and last characters and is split on
        // commas into keys "a", "b" and "c", with no trimming of spaces. An empty or absent value
        // leaves this grid without a layout manager or adapter.
        String rt = prefs.getString("3000", "");
        if (!rt.equals("")) {
            rt = rt.substring(1, rt.length() - 1);
            String[] shortKeys = rt.split(",");
            // Three columns per row; setHasFixedSize tells the RecyclerView that adapter changes
            // do not alter its own size.
            GridLayoutManager GridLayoutManager = new GridLayoutManager(this, 3);
            //设置RecyclerView的布局，网格类型
            topRankList.setLayoutManager(GridLayoutManager);
            topRankList.setHasFixedSize(true);
            NameListAdapter nameListAdapter = new NameListAdapter(this);
            nameListAdapter.keys = shortKeys;
            nameListAdapter.items = countries;
            topRankList.setAdapter(nameListAdapter);
        }

        // Parsed the same way as the "3000" value, feeding the lower grid.
        String rt2 = prefs.getString("10000", "");
        if (!rt2.equals("")) {
            String rt3 = rt2.substring(1, rt2.length() - 1);
            String[] longKeys = rt3.split(",");
            GridLayoutManager GridLayoutManager2 = new GridLayoutManager(this, 3);
            bottomRankList.setLayoutManager(GridLayoutManager2);
            bottomRankList.setHasFixedSize(true);
            NameListAdapter nameListAdapter2 = new NameListAdapter(this);
            nameListAdapter2.keys = longKeys;
            nameListAdapter2.items = countries;
            bottomRankList.setAdapter(nameListAdapter2);
        }

        shareButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with a text/plain body goes through a chooser, so the user picks
                // which app shares the invitation.
                Intent textIntent = new Intent();
                textIntent.setAction(Intent.ACTION_SEND);
                textIntent.putExtra(Intent.EXTRA_TEXT, inviteText);
                textIntent.setType("text/plain");
                startActivity(Intent.createChooser(textIntent, getResources().getString(R.string.call_history_share)));
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
