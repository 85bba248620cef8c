/*
 * Writes each animated float, as an int, into a NumberRunningTextView. When the view is limited,
 * values below the stored limitText are not shown, and the final value becomes the new limit.
 */
package app.storage;

import android.animation.ValueAnimator;
import android.text.TextUtils;

import com.selvenex.free.global.im.CustomViewDemo.NumberRunningTextView;

/**
 * 数字增长动画监听器逻辑
 */

public class NumberAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NumberRunningTextView view;

    public NumberAnimatorUpdateListener(NumberRunningTextView text) {
        view = text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        if (view.limited) {
            if (TextUtils.isEmpty(view.limitText)) {
                String toShow = value.intValue() + "";
                view.setText(toShow);
            } else {
                // With limitText "50", the values 12.7 and 49.9 leave the text unchanged and 50.3
                // shows 50; a non-numeric limitText throws NumberFormatException.
                if (value >= Float.parseFloat(view.limitText)) {
                    String toShow = value.intValue() + "";
                    view.setText(toShow);
                }
            }
        } else {
            String toShow = value.intValue() + "";
            view.setText(toShow);
        }
        // At the end the final value is written and remembered, so a later limited run shows
        // numbers only from that value up.
        if (animation.getAnimatedFraction()>=1){
            String toShow = value.intValue() + "";
            view.limitText=toShow;
            view.setText(toShow);
        }
    }
}
