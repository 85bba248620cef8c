/*
 * Runs the splash screen. The first time a version is opened it shows a terms popup; otherwise it
 * goes straight to startFlow. startFlow records the first install time, works out the country from
 * the SIM or an IP lookup, checks the contacts and phone permissions, then starts a three-stage
 * progress animation. Each ProgressTimer stage reports its end to startHandler as 11, 12 or 13,
 * and the handler starts the next stage. At 13 the screen opens GuideActivity or MainActivity if
 * AppOpenManager.canShowAd and the stored isGGReturn flag both hold, and otherwise restarts the
 * animation from 0.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.CustomViewDemo.AppOpenManager;
import com.selvenex.free.global.im.CustomViewDemo.PermissionRequester;
import com.selvenex.free.global.im.CustomViewDemo.SmartScrollView;

import app.activity.BaseActivity;

import app.popup.CycleAgreeClick;
import app.popup.CycleCloseClick;
import app.popup.CyclePopupDismissListener;
import app.popup.FaqSpan;
import app.popup.PopupBackgroundHelper;
import app.popup.PrivacyPolicySpan;
import app.storage.PermissionCallback;

import app.util.ApiRequestTask;
import app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CycleStartAcitivty extends BaseActivity implements SmartScrollView.ScanScrollChangedListener {


    public SharedPreferences prefs;
    public ProgressBar progressBar;
    /**
     * Stage timers. onTick reads all three to cancel them, and onDestroy cancels whichever ones
     * exist.
     */
    public ProgressTimer timerOne, timerThree, timerTwo;

    public PopupWindow termsPopup = null;
    public static final int startupCode = 0;
    public TextView termsCloseText;
    public TextView termsAgreeText;
    public TelephonyManager telephonyManager;
    public PopupWindow privacyPopup;
    public MMKV kv;

    @SuppressLint("HandlerLeak")
    public Handler startHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    // Stage two continues from 50. At 100 ms per tick over 3 s it has about 30
                    // ticks to climb to its cap of 80.
                    progress = 50;
                    timerTwo = new ProgressTimer(3000, 100, "two");
                    timerTwo.start();
                    break;
                case 12:
                    // Stage three ticks every 380 ms for 8 s, about 21 ticks, which covers the 18
                    // steps from 80 to its cap of 98.
                    progress = 80;
                    timerThree = new ProgressTimer(8000, 380, "");
                    timerThree.start();
                    break;
                case 13:
                    // Defaults to true if it was never written. onStop sets it to false while the
                    // screen is hidden.
                    boolean isGGReturn = kv.getBoolean("isGGReturn", true);
                    // Clearing canShowAd before navigating keeps a repeated 13 from opening a
                    // second screen. Otherwise the stages restart from 0, as stage three's ticks do.
                    if (AppOpenManager.canShowAd && isGGReturn) {
                        AppOpenManager.canShowAd = false;
                        // isFirstRun holds the version code saved by GuideActivity's button. Any
                        // other value, including the default 0, sends the user through the guide
                        // first.
                        if(prefs.getInt("isFirstRun", 0) != StringUtils.getVersionCode(CycleStartAcitivty.this)){
                            startActivity(new Intent(CycleStartAcitivty.this, GuideActivity.class));
                            finish();
                        }else {
                            startActivity(new Intent(CycleStartAcitivty.this, MainActivity.class));
                            finish();
                        }
                    } else {
                        progress = 0;
                        timerOne = new ProgressTimer(2000, 30, "one");
                        timerOne.start();
                    }
                    break;
                case 105:
                    String inputValue = msg.getData().getString("value");
                    // The raw reply is stored under ipText before parsing, so it is kept even if
                    // it is not valid JSON.
                    kv.putString("ipText", inputValue);
                    JSONObject jsonOj = null;
                    try {
                        jsonOj = new JSONObject(inputValue);
                        // getString throws if the reply has no country key. The catch then leaves
                        // upPhonecountry at the empty value startFlow wrote.
                        String country = jsonOj.getString("country");
                        kv.putString("upPhonecountry", country);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 106:
                    msg.getData().getString("value");
                    break;
                case -202:
                    // This code clears the stored country, so later rate requests send an empty
                    // country field.
                    kv.putString("upPhonecountry", "");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * A percentage shared by all stages and copied to progressBar on every tick.
     */
    public int progress = 0;
    public Boolean termsReadToEnd = false;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cycle_start_layout);
        kv = MMKV.defaultMMKV();
        prefs = getSharedPreferences("testContextSp", Context.MODE_PRIVATE);
        // isOpenFirstRunint stores a version code, and the terms popup is shown until that code
        // equals the current one. For example, after an update from version 3 to 4 a stored 3 no
        // longer matches, so the popup appears again before startFlow.
        if(prefs.getInt("isOpenFirstRunint", 0) != StringUtils.getVersionCode(CycleStartAcitivty.this)){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    @SuppressLint({"InflateParams", "MissingInflatedId", "LocalSuppress"}) View view = View.inflate(CycleStartAcitivty.this, R.layout.privacy_policy_popeup,
                            null);
                    termsCloseText = view.findViewById(R.id.terms_close);
                    termsAgreeText = view.findViewById(R.id.terms_agree);
                    TextView textview = view.findViewById(R.id.widget_dialog_content);
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append("For more information, please learn about <Terms of Service> and <Privacy Policy>.");
                    // The offsets are character indices into the fixed text. 41 to 59 covers
                    // "<Terms of Service>" and 64 to 80 covers "<Privacy Policy>", so any change
                    // to the wording must move them.
                    ssb.setSpan(new PrivacyPolicySpan(CycleStartAcitivty.this),41,59, 0);
                    ssb.setSpan(new FaqSpan(CycleStartAcitivty.this),64,80, 0);
                    // Without LinkMovementMethod, taps on the spans would not reach their click
                    // handlers.
                    textview.setMovementMethod(LinkMovementMethod.getInstance());
                    textview.setText(ssb, TextView.BufferType.SPANNABLE);
                    SmartScrollView mScroll = view.findViewById(R.id.scrollView);
                    // The scroll view reports reaching its ends back to onScrolledToBottom and
                    // onScrolledToTop.
                    mScroll.setScanScrollChangedListener(CycleStartAcitivty.this);
                    termsCloseText.setOnClickListener(new CycleCloseClick(CycleStartAcitivty.this));
                    termsAgreeText.setOnClickListener(new CycleAgreeClick(CycleStartAcitivty.this));
                    termsPopup = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    PopupBackgroundHelper.setBackgroundColor(0, termsPopup);
                    termsPopup.setOutsideTouchable(true);
                    termsPopup.setFocusable(true);
                    // Setting the window alpha to 0.5 dims the activity behind the popup. The
                    // dismiss listener is given this activity.
                    WindowManager.LayoutParams lp=getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    termsPopup.setOnDismissListener(new CyclePopupDismissListener(CycleStartAcitivty.this));
                    termsPopup.setAnimationStyle(R.style.pop_animation_upto);
                    termsPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            },1000);
        }else {
            startFlow();
        }
    }
    public final void startFlow() {
        // The country is cleared first, so a value from an earlier run does not survive a failed
        // lookup.
        kv.putString("upPhonecountry", "");
        // Both flags start true, so stage 13 can navigate unless one of them is cleared before
        // then.
        AppOpenManager.canShowAd = true;
        kv.putBoolean("isGGReturn", true);
        long currentTimeMS = kv.getLong("firstInstallTime",0);
        // 0 means the time was never recorded. The first run stores the current time, and later
        // launches keep it.
        if(currentTimeMS == 0){
            currentTimeMS = System.currentTimeMillis();
            kv.putLong("firstInstallTime",currentTimeMS);
        }
        progressBar = findViewById(R.id.pb_kssp);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // An empty SIM country, for example when there is no SIM, triggers an IP lookup through
        // ApiRequestTask that replies to startHandler. Otherwise the SIM value is uppercased, so
        // "in" becomes "IN".
        if (TextUtils.isEmpty(telephonyManager.getSimCountryIso())) {
            ApiRequestTask dcTask = new ApiRequestTask(CycleStartAcitivty.this, startHandler);
            dcTask.requestType = "IP";
            String url = "https://ipinfo.io/json";
            dcTask.request(url, 0);
        }else {
            String country = telephonyManager.getSimCountryIso().toUpperCase();
            kv.putString("upPhonecountry", country);
        }
        String[] permissions =  {
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_CONTACTS,
        };
        // If all three permissions are already held, the bar appears after 2 s. If they must be
        // requested, it appears 1 s after they are granted, and a denial closes the screen.
        if(PermissionRequester.hasAllPermissions(CycleStartAcitivty.this, permissions)){
            // Posting on startHandler lets onDestroy's removeCallbacksAndMessages drop this
            // pending start.
            startHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                    timerOne = new ProgressTimer(2000, 30, "one");
                    timerOne.start();
                }
            }, 2000);
        }else {
            PermissionRequester.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onGranted(String[] permissions) {
                    startHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.VISIBLE);
                            timerOne = new ProgressTimer(2000, 30, "one");
                            timerOne.start();
                        }
                    }, 1000);
                }
                @Override
                public void onDenied(String[] permissions) {
                    CycleStartAcitivty.this.finish();
                }
            }, permissions);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages and cancelling the timers stops stage messages and ticks from
        // reaching a destroyed activity.
        startHandler.removeCallbacksAndMessages(null);
        if (timerOne != null) {
            timerOne.cancel();
        }
        if (timerTwo != null) {
            timerTwo.cancel();
        }
        if (timerThree != null) {
            timerThree.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so it cannot leave the splash screen. Other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onStart() {
        // isGGReturn is true while the screen is started and false once it is stopped. A stage
        // that ends while the app is in the background therefore restarts the animation instead of
        // navigating.
        kv.putBoolean("isGGReturn", true);
        super.onStart();
    }
    @Override
    public void onStop() {
        kv.putBoolean("isGGReturn", false);
        super.onStop();
    }
    /**
     * 自定义倒计时类
     */
    public class ProgressTimer extends CountDownTimer {
        /**
         * Selects the stage: "one" caps progress at 50, "two" at 80, and any other value, such as
         * the empty string, is stage three with a cap of 98.
         */
        public String type;
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ProgressTimer(long millisInFuture, long countDownInterval, String type) {
            super(millisInFuture, countDownInterval);
            this.type = type;
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // When AppOpenManager.isAdSuppressed is set, every existing stage timer is cancelled
            // and the activity is finished.
            if(AppOpenManager.isAdSuppressed){
                if(timerOne != null){
                    timerOne.cancel();
                }
                if(timerTwo != null){
                    timerTwo.cancel();
                }
                if(timerThree != null){
                    timerThree.cancel();
                }
                CycleStartAcitivty.this.finish();
            }
            // Each tick adds one until the stage's cap, then holds it there. Stage one, at 30 ms
            // over 2 s, has about 66 ticks for its 50 steps.
            if(type.equals("one")){
                if(progress < 50){
                    progress++;
                }else {
                    progress = 50;
                }
            }else if(type.equals("two")){
                if(progress < 80){
                    progress++;
                }else {
                    progress = 80;
                }
            }else {
                if(progress < 98){
                    progress++;
                }else {
                    // At 98, stage three holds while canShowAd and isGGReturn both hold, waiting
                    // for onFinish to send 13. If either is false, it cancels all timers and
                    // starts stage one again from 0.
                    boolean isGGReturn = kv.getBoolean("isGGReturn", true);
                    if(AppOpenManager.canShowAd == true && isGGReturn == true){

                    }else {
                        progress = 0;
                        if(timerOne != null){
                            timerOne.cancel();
                        }
                        if(timerTwo != null){
                            timerTwo.cancel();
                        }
                        if(timerThree != null){
                            timerThree.cancel();
                        }
                        timerOne = new ProgressTimer(2000, 30, "one");
                        timerOne.start();
                    }
                }
            }
            progressBar.setProgress(progress);
        }

        @Override
        public void onFinish() {
            // Each stage's end posts its code to startHandler, which either starts the next stage
            // or makes the final navigation decision.
            if(type.equals("one")){
                Message message = startHandler.obtainMessage();
                message.what = 11;
                startHandler.sendMessage(message);
            }else if(type.equals("two")){
                Message message = startHandler.obtainMessage();
                message.what = 12;
                startHandler.sendMessage(message);
            }else {
                Message message = startHandler.obtainMessage();
                message.what = 13;
                startHandler.sendMessage(message);
            }

        }
    }

    @Override
    public void onScrolledToBottom() {
        termsReadToEnd = true;
    }

    @Override
    public void onScrolledToTop() {
    }
}
