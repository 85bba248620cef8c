/*
 * Shows the fixed terms text in a scroll view with an underlined privacy link. Agreeing opens
 * GuideActivity and closes this screen. The back key is consumed, so the screen is left only
 * through the agree button. onResume tolerates an exception thrown by the base class.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvenex.free.global.im.CustomViewDemo.SmartScrollView;
import com.selvenex.free.global.im.R;

import app.activity.BaseActivity;

import java.lang.reflect.Field;

public class TermsOfServiceActivity extends BaseActivity implements SmartScrollView.ScanScrollChangedListener, View.OnClickListener {

    public Button agreeButton;
    public TextView termsContent;
    public TextView privacyLink;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Internal links
            case R.id.button_agree:
                // finish runs after the launch, so this screen does not stay in the back stack
                // behind the guide.
                Intent i = new Intent(this, GuideActivity.class);
                this.startActivity(i);
                this.finish();
                break;
            case R.id.link_privacy_policy:
                // A refused launch or a missing browser is swallowed silently, and the screen
                // stays as it was.
                try{
                    Uri uri = Uri.parse("https://app-site.example/privacy.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (SecurityException e) {
                } catch (ActivityNotFoundException e) {
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_of_service_activity);
        String text = getResources().getString(R.string.this_is_terms_of_service_fixed);
        termsContent = findViewById(R.id.terms_of_service_content);
        privacyLink = findViewById(R.id.link_privacy_policy);
        agreeButton = findViewById(R.id.button_agree);

        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing, so
        // the next line turns it back on.
        privacyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        privacyLink.getPaint().setAntiAlias(true);

        SmartScrollView smartScroll;
        smartScroll = findViewById(R.id.terms_of_service_scroll_view);
        // The activity is registered for scroll-edge events, but both callbacks below are empty.
        smartScroll.setScanScrollChangedListener(this);
        termsContent.setText(text);
        agreeButton.setOnClickListener(this);
        privacyLink.setOnClickListener(this);
    }

    @Override
    public void onScrolledToBottom() {
    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows the back key. Every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            // If the base onResume throws, the exception is caught and printed so the activity
            // keeps running.
            super.onResume();
        } catch (Exception e) {
            try {
                // The framework checks Activity's private mCalled flag after onResume and fails if
                // it is false. Setting it through reflection keeps that check from failing after
                // the caught exception.
                Field e1 = Activity.class.getDeclaredField("mCalled");
                e1.setAccessible(true);
                e1.setBoolean(this, true);
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

}
