/*
 * Every rating change adds one to WRateNumber, read with a default of 0, and hides the feedback
 * panel. The rating value itself is never stored.
 */
package app.popup;

import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.HangUpCallActivity;
import com.selvenex.free.global.im.CustomViewDemo.RatingBarDH;

/**
 * Counts a rating given after a call in WRateNumber and closes the feedback panel.
 */
public class RatingChangeListener implements RatingBarDH.OnRatingChangeListener {

    public final HangUpCallActivity activity;

    public RatingChangeListener(HangUpCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChange(float rating) {
        // The counter grows on each change, not once per screen, as long as the bar can still
        // fire.
        activity.prefs.putInt("WRateNumber", activity.prefs.getInt("WRateNumber", 0) + 1);
        activity.feedbackLayout.setVisibility(View.GONE);
    }
}
