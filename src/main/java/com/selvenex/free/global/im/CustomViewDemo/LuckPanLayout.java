/*
 * Wheel-of-fortune container: it sizes itself as a square from the screen size, centres the
 * RotatePan and start button, and spins the pan with a ValueAnimator. startRotate works out how
 * far to turn, drives the angle through RotateUpdateListener and hands the end of the spin to
 * PanAnimationEndListener. It then disables the start button until other code enables it again.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.storage.LuckPanRunnable;
import app.storage.RotateUpdateListener;
import app.util.StringUtils;

/**
 * Square layout that centres a RotatePan child and an ImageView tagged "startbtn". The RotatePan
 * child is required.
 */
public class LuckPanLayout extends RelativeLayout {

    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageView startButton;
    public RotatePan panView;
    public boolean spinning = false;
    public int delayTime = 500;
    public Context context;
    public AnimationEndListener animationEndListener;

    public int screenWidth;
    public int screenHeight;

    public LuckPanLayout(Context context, AttributeSet set) {
        super(context, set, 0);
        this.context = context;
        fillPaint.setColor(Color.parseColor("#FBDF72"));
        whitePaint.setColor(Color.WHITE);
        strokePaint.setColor(Color.parseColor("#FFA800"));
        // The screen size is read once here and used by onMeasure.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // delayTime still holds its initial 500 here, so LuckPanRunnable runs half a second after
        // construction.
        postDelayed(new LuckPanRunnable(this), delayTime);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Half the layout's width and height, which is its centre in its own coordinates.
        int cWidth = (r - l) / 2;
        int cHeight = (b - t) / 2;
        boolean isLuckPanFound = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RotatePan) {
                isLuckPanFound = true;
                panView = (RotatePan) child;
            } else if (child instanceof ImageView && TextUtils.equals((String) child.getTag(), "startbtn")) {
                startButton = (ImageView) child;
            } else {
                continue;
            }
            int childWidth = child.getWidth() / 2;
            int childHeight = child.getHeight() / 2;
            // Re-lays out the child around the centre using the size from super.onLayout: a 400 px
            // pan in a 600 px layout goes to 100..500 on both axes.
            child.layout(cWidth - childWidth, cHeight - childHeight, cWidth + childWidth, cHeight + childHeight);
        }
        // Checked on every layout pass, so a layout without a RotatePan child fails the first time
        // it is laid out.
        if (!isLuckPanFound) {
            throw new RuntimeException("Have you add RotatePan in LuckPanLayout element ?");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the given specs and forces a square: on a 1080x2340 screen at density 3 the side
        // is 1080 - 2*150 = 780 px.
        int size = Math.min(screenWidth, screenHeight) - StringUtils.dpToPx(context, 50f) * 2;
        setMeasuredDimension(size, size);
    }

    public void setStartBtnEnable(boolean enable) {
        if (startButton != null) {
            startButton.setEnabled(enable);
        } else {
            // startButton is only found in onLayout, so calling this before the first layout, or
            // without a "startbtn" child, throws.
            throw new RuntimeException("Have you add start button in LuckPanLayout element ?");
        }
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** Turns the pan 4 to 15 laps and stops it on slot pos (a random angle when pos < 0). */
    public void startRotate(int pos, int callbackdelay, long duration) {
        RotatePan pan = panView;
        // Math.random() * 12 cast to int gives 0..11, so laps is 4..15.
        int laps = (int) (Math.random() * 12.0) + 4;
        int angle;
        if (pos < 0) {
            angle = (int) (Math.random() * 360.0);
        } else {
            int currentPos = pan.getCurrentPosition();
            if (pos > currentPos) {
                // The target slot is ahead of the current one, so one lap is dropped and angle
                // covers the rest of a turn minus the slot gap.
                laps--;
                angle = 360 - (pos - currentPos) * pan.itemAngle;
            } else {
                angle = pan.itemAngle * (currentPos - pos);
            }
        }
        // angle / 360 is integer division, so for angles under 360 the time is duration times
        // laps: 5 laps at 1000 ms give 5000 ms.
        long rotateTime = duration * (angle / 360 + laps);
        int startAngle = pan.currentAngle;
        int targetAngle = laps * 360 + angle + startAngle;
        ValueAnimator animator = ValueAnimator.ofInt(startAngle,
                targetAngle - targetAngle % 360 % pan.itemAngle + pan.offsetAngle);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(rotateTime);
        animator.addUpdateListener(new RotateUpdateListener(pan));
        animator.addListener(new PanAnimationEndListener(pan));
        animator.start();
        // callbackdelay replaces delayTime. The button is disabled after the animator has started,
        // and that step throws if no start button was laid out.
        setDelayTime(callbackdelay);
        setStartBtnEnable(false);
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public AnimationEndListener getAnimationEndListener() {
        return animationEndListener;
    }

    public interface AnimationEndListener {
    }
}
