/*
 * TextView that animates a value from 0 up to a target over one second;
 * NumberAnimatorUpdateListener writes the text for each frame.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.storage.NumberAnimatorUpdateListener;

/**
 * A number that counts up to each value it is given. While limited, the count shows nothing below
 * the last value shown (limitText), so it runs on from there.
 */
@SuppressLint("AppCompatCustomView")
public class NumberRunningTextView extends TextView {
    public boolean limited = true;
    public String limitText;

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        // content must parse as a float: "12.5" animates from 0 to 12.5, while "12pts" throws
        // NumberFormatException. Each call starts a new animator from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, Float.parseFloat(content));
        animator.setDuration(1000L);
        animator.addUpdateListener(new NumberAnimatorUpdateListener(this));
        animator.start();
    }
}
