/*
 * A settings screen that picks one of two layouts by the device language, mirrors two boolean
 * settings from the default MMKV store into switches, and routes clicks by view id. The back row
 * closes the screen, the privacy row opens a web page, the share row shows a confirm popup over a
 * dimmed window, and the tap row tracks rapid repeated taps. The switch listeners and the share
 * button's handler receive this activity.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.R;

import app.activity.BaseActivity;

import ui.DialPadSwitchListener;
import ui.GameSwitchListener;
import app.popup.PopupBackgroundHelper;
import app.popup.SettingPopupDismissListener;
import ui.ShareConfirmClickListener;

import app.util.StringUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout backLayout, privacyLayout, tap, share;
    public Switch dialPadToggle, gameToggle;
    public PopupWindow popupWindow;
    /**
     * Uptimes in ms of the last three taps on the tap row, oldest first. Zeros mean no tap yet, or
     * the window was just reset.
     */
    public long[] mHits = new long[3];
    public MMKV settings;


    @Override
    public void onClick(View v){
        // Any id not listed falls through and does nothing.
        switch (v.getId()){

            case R.id.layout_back:
                this.finish();
                break;
            case R.id.layout_privacy:
                // If the launch is refused or no app can open the link, the exception is swallowed
                // and the click has no effect.
                try {
                    Uri uri = Uri.parse("https://app-site.example/privacy.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }catch (SecurityException e){return;}catch (ActivityNotFoundException e){return;}
                break;
            case R.id.layout_share:
                View popupView = View.inflate(this, R.layout.popup_confirm_share, null); // Pass null as the parent view because it goes into the popup window
                TextView title = popupView.findViewById(R.id.popupTitleText);
                LinearLayout btn1 = popupView.findViewById(R.id.popup_button_1_layout);
                LinearLayout btn2 = popupView.findViewById(R.id.popup_button_2_layout);
                btn1.setOnClickListener(new ShareConfirmClickListener(this));
                btn2.setVisibility(View.GONE);
                title.setText("\n"+getResources().getString(R.string.dialog_share_1)+getString(R.string.has_been_copied_to_clipboard)+"\n"+getResources().getString(R.string.dialog_share_2)+StringUtils.getShareText(this)+"\n");
                // The popup spans the full width and is only as tall as its content. Being
                // focusable and outside-touchable lets a tap outside or the back key dismiss it.
                popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                PopupBackgroundHelper.setBackgroundColor(0, popupWindow);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // An alpha of 0.5 on the activity's own window dims it behind the popup.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                popupWindow.setOnDismissListener(new SettingPopupDismissListener(this));
                popupWindow.setAnimationStyle(R.style.BottomAnimation);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.layout_tap:
                // Shifts the three timestamps left by one, dropping the oldest, so the newest tap
                // can go in the last slot.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length-1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果最早一次点击在1000毫秒之内，即连续3次点击，则重置
                mHits[mHits.length-1] = SystemClock.uptimeMillis();
                // Taps at 5000, 5400 and 5800 ms leave mHits[0] = 5000, which is at least 5800 -
                // 1000, so three taps within one second clear the array.
                if (mHits[0] >= (SystemClock.uptimeMillis()-1000)) {
                    mHits = new long[3];
                }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the language code "ar" picks the alternate layout. Every other language gets the
        // default layout.
        String language = this.getResources().getConfiguration().locale.getLanguage();
        if (language.equals("ar")) {
            setContentView(R.layout.setting_activity_2);
        }else {
            setContentView(R.layout.setting_activity);
        }
        settings = MMKV.defaultMMKV();
        backLayout = findViewById(R.id.layout_back);
        privacyLayout = findViewById(R.id.layout_privacy);
        dialPadToggle = findViewById(R.id.dialpad_switch);
        tap = findViewById(R.id.layout_tap);
        share = findViewById(R.id.layout_share);
        gameToggle = findViewById(R.id.game_switch);
        // A missing key reads as true, so both switches start on for a fresh store.
        boolean dialPadSwitch = settings.getBoolean("DialPad", true);
        dialPadToggle.setChecked(dialPadSwitch);
        boolean gameSwitch = settings.getBoolean("Game", true);
        gameToggle.setChecked(gameSwitch);


        // The listeners are attached after setChecked, so setting the initial state does not fire
        // them.
        dialPadToggle.setOnCheckedChangeListener(new DialPadSwitchListener(this));
        gameToggle.setOnCheckedChangeListener(new GameSwitchListener(this));

        backLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        tap.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    /**
     * Only delegates to the base class; there is no screen-specific pause or resume work.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
