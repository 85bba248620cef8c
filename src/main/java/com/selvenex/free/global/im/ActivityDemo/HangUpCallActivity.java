/*
 * Shown after a call ends, this screen reads the call length, caller name and per-minute rate from
 * the launching intent. It bills the call by rounding any started minute up, subtracts that cost
 * from the points balance kept in MMKV, and fills in the summary views. The rating bar, rate area,
 * skip text and feedback text pass their events to listener objects that receive this activity.
 * Whether the feedback area is shown depends on how long the call lasted and on a stored rating
 * count. Pressing back returns result code 1 to the caller.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.CustomViewDemo.RatingBarDH;
import com.selvenex.free.global.im.R;

import app.activity.BaseActivity;

import app.popup.FeedbackTextClick;
import app.popup.RateLayoutClick;
import app.popup.RateSkipClick;
import app.popup.RatingChangeListener;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class HangUpCallActivity extends BaseActivity {

    /**
     * Call length in milliseconds, read from the "timeCall" extra; it is 0 when the extra is
     * absent.
     */
    public long callDuration;
    public String callerName;
    public int pointsPerMinute;
    /**
     * Accumulated only in onCreate; it starts at 0 so each part of the duration adds to it exactly
     * once.
     */
    public int billedMinutes = 0;
    public int pointsDeducted = 0;

    public TextView durationText; //通话时长文本
    public TextView nameText; //通话名字文本
    public TextView pointsText; //通话扣除积分文本
    public LinearLayout rateLayout; //评分布局
    public TextView rateSkipText; //评分跳过文本

    public TextView promoText; //底部营销文本
    public TextView subtitleText; //提示文本
    public TextView feedbackText; //立即反馈文本
    public RatingBarDH ratingBar; //评分星星
    public LinearLayout feedbackLayout; //反馈布局


    /**调取MMkv*/
    public MMKV prefs;
    public Boolean isSubtitleShown = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arabic locales get a separate layout; every other language uses the default one.
        String language = getResources().getConfiguration().locale.getLanguage();
        if(language.equals("ar")){
            setContentView(R.layout.hangupcall_layout_ar);
        }else{
            setContentView(R.layout.hangupcall_layout);
        }

        Intent intent = getIntent();
        callDuration = intent.getLongExtra("timeCall",0);
        callerName=intent.getStringExtra("name");
        pointsPerMinute=intent.getIntExtra("pointsFl",0);

        prefs = MMKV.defaultMMKV();

        //时长文本
        durationText = findViewById(R.id.call_duration);
        nameText = findViewById(R.id.called_name);
        pointsText = findViewById(R.id.points_deducted);

        rateLayout=findViewById(R.id.rate_layout);
        rateSkipText=findViewById(R.id.text_skip);

        //评分布局和面板关闭
        feedbackLayout=findViewById(R.id.feedback_layout);
        promoText = findViewById(R.id.earn_points);
        subtitleText = findViewById(R.id.text_1);
        feedbackText = findViewById(R.id.here_text);

        ratingBar = findViewById(R.id.ratingBar);
        ratingBar.setClickable(true);
        ratingBar.setStar(0f);
        ratingBar.setStepSize(RatingBarDH.StepSize.Full);//设置评分间隔
        ratingBar.setOnRatingChangeListener(new RatingChangeListener(this));

        nameText.setText(callerName);

        /*从MMKV中检索积分字符串值*/
        String points = prefs.getString("points","");
        // A missing or empty "points" value counts as a balance of 0; otherwise the stored text is
        // trimmed and parsed as an integer.
        int totalPoints = 0;
        if (points != null && !points.equals("")) {
            totalPoints=Integer.parseInt(points.trim());
        }

        // Formatting the millisecond length as a time of day in GMT turns it into hours, minutes
        // and seconds without a local offset shifting the hour, so 125000 ms becomes "00:02:05".
        SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone( TimeZone.getTimeZone("GMT+00:00"));
        String t = simpleDateFormat.format(callDuration);
        String[] arrr = t.split(":");
        int hour = Integer.parseInt(arrr[0]);
        int minute = Integer.parseInt(arrr[1]);
        int second = Integer.parseInt(arrr[2]);
        if(hour>0){
            billedMinutes += hour*60;
        }
        if(minute>0){
            billedMinutes += minute;
        }
        // A partly used minute is billed in full: 00:02:05 gives 2 + 1 = 3 billed minutes, and at
        // 10 points per minute pointsDeducted is 30.
        if(second>0){
            billedMinutes += 1;
        }
        pointsDeducted = billedMinutes*pointsPerMinute;

        // The new balance is written back as a string with no lower bound, so a cost larger than
        // the balance leaves a negative value.
        int finalTotalPoints=totalPoints-pointsDeducted;
        prefs.putString("points",""+finalTotalPoints);

        /*检查存储在MMMkv中的整数值，用于检查带有默认值的用户通话后是否评价了应用*/
        int rateNumber = prefs.getInt("WRateNumber",0);
        //显示时几小时、几分以及几秒那个布局
        if (hour != 0) {
            // The feedback area appears only while the stored "WRateNumber" is below 3; calls of a
            // minute or more without hours follow the same rule.
            durationText.setText(hour + "h " + minute + "m " + second + "s");
            if(rateNumber >= 3) {
                feedbackLayout.setVisibility(View.GONE);
            }else{
                feedbackLayout.setVisibility(View.VISIBLE);
            }
        } else if (minute != 0) {
            durationText.setText(minute + "m " + second + "s");
            if(rateNumber >= 3){
                feedbackLayout.setVisibility(View.GONE);
            }else{
                feedbackLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Calls under a minute always hide the feedback area.
            durationText.setText(second + " " + getResources().getString(R.string.hangupcall_layout_s_hide));
            feedbackLayout.setVisibility(View.GONE);
            // For a zero-second call when no phone number is stored yet, the subtitle and feedback
            // texts switch to the gift wording, and isSubtitleShown records that switch.
            if (second==0&&prefs.getString("phone","").equals("")) {
                subtitleText.setText(getResources().getString (R.string.getgift_sub_title_1));
                feedbackText.setText(getResources().getString (R.string.get_gift_all_dh_beizhu));
                isSubtitleShown = true;
            }
        }


        pointsText.setText(pointsDeducted + " " + getResources().getString(R.string.incoming_information_points));
        rateLayout.setOnClickListener( new RateLayoutClick(this));
        feedbackText.setOnClickListener( new FeedbackTextClick(this));
        // The amount is wrapped in HTML font and big tags so Html.fromHtml renders it larger and
        // in colour between the two localized strings.
        String string = getResources().getString(R.string.hangupcall_layout_earn)  + " " +
                "<font color='#FFC027'><big>1000+</big></font>" + " " +getResources().getString(R.string.incoming_information_points);
        promoText.setText(Html.fromHtml(string));
        rateSkipText.setOnClickListener( new RateSkipClick(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here: the activity finishes with result code 1 and "onclick" set to
        // "no", so super.onKeyDown is never reached for this key.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.putExtra("onclick","no");
            setResult(1,intent);
            finish();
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
        super.onResume();
    }
}
