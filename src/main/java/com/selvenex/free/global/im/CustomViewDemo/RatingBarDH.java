/*
 * A row of five star text views that works as a whole-number rating control. The constructor
 * builds the stars and makes this view each star's click listener. setStar rounds the value up and
 * colours every star whose index is below it. onClick turns the tapped child's position into a
 * rating and passes it to the listener, if one is set.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars; while clickable, tapping a star sets the rating to it and tells the
 * listener.
 */
public class RatingBarDH extends LinearLayout implements View.OnClickListener {
    public enum StepSize { Full }

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public float star;
    public StepSize stepSize = StepSize.Full;
    public OnRatingChangeListener listener;

    public RatingBarDH(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 5; i++) {
            TextView starView = new TextView(context);
            starView.setText("\u2605");
            starView.setTextSize(32);
            starView.setPadding(8, 0, 8, 0);
            starView.setOnClickListener(this);
            addView(starView);
        }
        // Starting at zero colours every star as unfilled, since no index is below 0.
        setStar(0f);
    }

    public void setStar(float star) {
        // Rounding up lights a partly reached star as well: 2.3 becomes 3, so the stars at indexes
        // 0, 1 and 2 take the filled colour.
        this.star = (float) Math.ceil(star);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < this.star ? Color.parseColor("#FFC027") : Color.parseColor("#CCCCCC"));
        }
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A bar that is not clickable ignores taps, so its value stays the same and the listener
        // is not called.
        if (!isClickable()) {
            return;
        }
        // Child indexes start at zero, so tapping the third star (index 2) gives a rating of 3.
        setStar(indexOfChild(v) + 1);
        if (listener != null) {
            listener.onRatingChange(star);
        }
    }
}
