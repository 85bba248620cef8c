/*
 * Animator update hook that copies each animated angle into the RotatePan and redraws it.
 */
package app.storage;

import android.animation.ValueAnimator;

import com.selvenex.free.global.im.CustomViewDemo.RotatePan;

/**
 * Turns the wheel face to each angle of the spin animation.
 */
public class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RotatePan pan;

    public RotateUpdateListener(RotatePan pan) {
        this.pan = pan;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is an Integer because LuckPanLayout builds the animator with ofInt; invalidate
        // makes the pan draw the new angle.
        pan.currentAngle = (Integer) animation.getAnimatedValue();
        pan.invalidate();
    }
}
