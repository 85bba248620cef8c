/*
 * A square RelativeLayout that centres a RotatePanAR child and an ImageView tagged startbtn.
 * onMeasure sizes it from the screen, and onLayout centres both children and keeps them in panView
 * and startButton. startRotate animates the panel's angle from its current value to a target
 * worked out from a wanted slot or at random. onLayout must run before startRotate or
 * setStartBtnEnable, since both use the references it keeps.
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

import app.storage.DebugLogger;
import app.storage.LuckPanRunnableAR;
import app.storage.RotateUpdateListener;
import app.util.StringUtils;

public class LuckPanLayoutAR extends RelativeLayout {

    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageView startButton;
    public RotatePanAR panView;
    public boolean spinning = false;
    /**
     * Delay in ms for the runnable posted by the constructor; startRotate overwrites it with its
     * callbackdelay.
     */
    public int delayTime = 500;
    public Context context;
    public AnimationEndListener animationEndListener;

    /**
     * Raw display size in pixels, read once in the constructor and used by onMeasure in place of
     * the parent's measure spec.
     */
    public int screenWidth;
    public int screenHeight;


    public LuckPanLayoutAR(Context context, AttributeSet set) {
        super(context, set, 0);
        this.context = context;
        // Turns on the static DebugLogger flag, which is shared beyond this view.
        DebugLogger.enabled = true;
        setupPaint();
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Posted with the 500 ms default, since setDelayTime cannot have been called yet.
        postDelayed(new LuckPanRunnableAR(this), delayTime);

    }

    private void setupPaint() {
        fillPaint.setColor(Color.parseColor("#FBDF72"));
        whitePaint.setColor(Color.WHITE);
        strokePaint.setColor(Color.parseColor("#FFA800"));
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout runs first, so each child already has the width and height that the
        // centring below reuses.
        super.onLayout(changed, l, t, r, b);
        int cWidth = r - l;
        int cHeight = b - t;
        // Centre of this view in its own coordinates: for an 880 px square, (440, 440).
        cWidth = cWidth / 2;
        cHeight = cHeight / 2;

        int childCount = getChildCount();
        boolean isLuckPanFound = false;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof RotatePanAR) {
                isLuckPanFound = true;
                panView = (RotatePanAR) child;
                int childMeasureWidth = child.getWidth();
                int childMeasureHeight = child.getHeight();
                int childWidth = childMeasureWidth / 2;
                int childHeight = childMeasureHeight / 2;
                int cenX = cWidth;
                int cenY = cHeight;
                int x1, y1, x2, y2;
                x1 = cenX - childWidth;
                y1 = cenY - childHeight;
                x2 = cenX + childWidth;
                y2 = cenY + childHeight;
                // An 800 px panel around centre 440 is placed at 40..840 on both axes; an odd
                // child size loses a pixel to the halving.
                child.layout(x1, y1, x2, y2);
            } else if (child instanceof ImageView) {
                // Only an ImageView tagged startbtn is moved; other children keep their
                // RelativeLayout position.
                if (TextUtils.equals((String) child.getTag(), "startbtn")) {
                    startButton = (ImageView) child;

                    int childMeasureWidth = child.getWidth();
                    int childMeasureHeight = child.getHeight();
                    int childWidth = childMeasureWidth / 2;
                    int childHeight = childMeasureHeight / 2;
                    int cenX = cWidth;
                    int cenY = cHeight;
                    int x1, y1, x2, y2;
                    x1 = cenX - childWidth;
                    y1 = cenY - childHeight;
                    x2 = cenX + childWidth;
                    y2 = cenY + childHeight;
                    child.layout(x1, y1, x2, y2);
                }
            }
        }
        // Layout fails outright when there is no RotatePanAR child.
        if (!isLuckPanFound) {
            throw new RuntimeException("Have you add RotatePanAR in LuckPanLayout element ?");
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's constraints are ignored: the side is the smaller screen side minus the
        // padding twice, e.g. 1080x2340 with padding 150 px gives 1080 - 300 = 780.
        int min = Math.min(screenWidth, screenHeight);
        int padding=StringUtils.dpToPx(context,50f);
        int size = min - padding * 2;
        setMeasuredDimension(size, size);
    }

    public void setStartBtnEnable(boolean enable) {
        if (startButton != null) {
            startButton.setEnabled(enable);
        } else {
            // Throws when onLayout has found no ImageView tagged startbtn.
            throw new RuntimeException("Have you add start button in LuckPanLayout element ?");
        }
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void startRotate(int pos, int callbackdelay, long duration) {
        RotatePanAR pan = panView;
        // random number of full turns before stopping
        int laps = (int) (Math.random() * 12.0) + 4;
        int angle;
        // A negative pos sets no target slot and adds a random angle from 0 to 359.
        if (pos < 0) {
            angle = (int) (Math.random() * 360.0);
        } else {
            int currentPos = pan.getCurrentPosition();
            // Example with itemAngle 60, currentPos 1 and pos 3: diff is 120 and one lap becomes
            // angle 240, so 10 laps give 9 × 360 + 240 = 3480 degrees.
            if (pos > currentPos) {
                int diff = (pos - currentPos) * pan.itemAngle;
                laps--;
                angle = 360 - diff;
            } else if (pos < currentPos) {
                // Two slots back with itemAngle 60 adds 120 degrees on top of the full laps.
                angle = pan.itemAngle * (currentPos - pos);
            } else {
                angle = 0;
            }
        }
        int increaseAngle = laps * 360 + angle;
        // angle / 360 is integer division, so for angles under 360 the time is duration × laps; 9
        // laps at 1000 ms run 9000 ms.
        long rotateTime = duration * (angle / 360 + laps);
        int startAngle = pan.currentAngle;
        // Worked target: startAngle 30 plus 3480 gives 3510; 3510 % 360 = 270 and 270 % 60 = 30,
        // so the animator ends at 3480 plus offsetAngle.
        int targetAngle = increaseAngle + startAngle;
        // snap the target onto a slot boundary, then shift by the pan's offset
        ValueAnimator animator = ValueAnimator.ofInt(startAngle,
                targetAngle - targetAngle % 360 % pan.itemAngle + pan.offsetAngle);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(rotateTime);
        // Frame updates go to RotateUpdateListener and the animation end to
        // PanArAnimationEndListener, each given the panel.
        animator.addUpdateListener(new RotateUpdateListener(pan));
        animator.addListener(new PanArAnimationEndListener(pan));
        animator.start();
        setDelayTime(callbackdelay);
        // The start button is disabled only after the animator has started.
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
