/*
 * Runs when a SlotMachineActivity popup closes. It restores full window opacity and may show the
 * primary interstitial ad. When the activity is not collectable, it also locks the spin button
 * behind a countdown and submits points.
 */
package app.popup;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.storage.CountdownTimer;
import com.selvenex.free.global.im.ActivityDemo.SlotMachineActivity;
import com.selvenex.free.global.im.R;

public class SlotMachineDismissListener implements PopupWindow.OnDismissListener {

    public final SlotMachineActivity activity;

    public SlotMachineDismissListener(SlotMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        // The start ad is shown only while isAdLoading is set and the ad exists.
        if (activity.isAdLoading) {
            InterstitialAd ad = activity.primaryAd;
            if (ad != null) {
                ad.show(activity);
            }
        }
        // When not collectable, the spin button is locked and a countdown of mmkv "interval"
        // seconds runs (default 10, so 10 * 1000 = 10000 ms).
        if (!activity.isCollectable) {
            activity.countdownText.setVisibility(View.VISIBLE);
            activity.spinHintImage.setVisibility(View.GONE);
            activity.spinButton.setImageResource(R.mipmap.stop_button);
            // Removing the click listener is what blocks spinning; onFinish puts the activity back
            // as the listener.
            activity.spinButton.setOnClickListener(null);
            activity.dismissPopup();
            CountdownTimer timer = new CountdownTimer(activity.mmkv.getInt("interval", 10) * 1000, 1, activity.countdownText);
            // finishCallback is assigned through the class, so it is static, and this assignment
            // replaces any earlier callback.
            CountdownTimer.finishCallback = new CountdownTimer.CountdownFinishCallback() {
                @Override
                public void onFinish() {
                    activity.countdownText.setVisibility(View.GONE);
                    activity.spinHintImage.setVisibility(View.VISIBLE);
                    activity.spinButton.setImageResource(R.mipmap.spin_button);
                    activity.spinButton.setOnClickListener(activity);
                }
            };
            // The callback is set before start() so it is in place before the timer can finish.
            timer.start();
            // submitPoints runs right after the countdown starts, not when it ends.
            activity.submitPoints();
        }
    }
}
