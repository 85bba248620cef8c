/*
 * Creates a banner AdView in the slot machine's ad container and sizes it to the container width,
 * then loads an ad. Width and screen height are converted to density-independent units, and a
 * height is chosen by width band. That height is capped at 15 percent of the screen height or 90,
 * whichever is smaller, with a floor of 50. If the screen metrics can't be read, AdSize.INVALID is
 * used.
 */
package app.popup;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selvenex.free.global.im.ActivityDemo.SlotMachineActivity;

/**
 * Runnable that loads the adaptive banner ad for the SlotMachineActivity.
 */
public class SlotMachineAdLoader implements Runnable {

    public final SlotMachineActivity activity;

    public SlotMachineAdLoader(SlotMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The container is cleared first, so running this again leaves only the new AdView in it.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = activity.adContainer.getWidth();
        // A container that has not been laid out yet reports width 0, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // For example, 1080 px at density 2.75 gives (int) 392.7 = 392 units of width.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize;
        Context outerContext = activity.getApplicationContext();
        if (outerContext == null) {
            outerContext = activity;
        }
        Resources resources = outerContext.getResources();
        int adHeight;
        if (resources != null) {
            DisplayMetrics displayMetricsTemp = resources.getDisplayMetrics();
            if (displayMetricsTemp != null && resources.getConfiguration() != null) {
                // For example, 2340 px / 2.75 rounds to 851, so the cap below is min(90,
                // round(127.65)) = 90.
                adHeight = Math.round(displayMetricsTemp.heightPixels / displayMetricsTemp.density);
            } else {
                adHeight = -1;
            }
        } else {
            adHeight = -1;
        }
        if (adHeight != -1) {
            int adHeightCap = Math.min(90, Math.round(0.15f * adHeight));
            int size;
            // For example, width 392 is at most 432 and gives round(392 / 320 * 50) = 61. Width
            // 700 is above 655 and gives round(700 / 728 * 90) = 87.
            if (adWidth <= 655) {
                if (adWidth > 632) {
                    size = 81;
                } else if (adWidth > 526) {
                    size = Math.round(adWidth / 468.0f * 60.0f);
                } else if (adWidth > 432) {
                    size = 68;
                } else {
                    size = Math.round(adWidth / 320.0f * 50.0f);
                }
            } else {
                size = Math.round(adWidth / 728.0f * 90.0f);
            }
            // The floor of 50 is applied last, so it wins even when the cap is lower. For example,
            // a screen height of 300 gives a cap of 45, yet size stays 50.
            size = Math.max(Math.min(size, adHeightCap), 50);
            adSize = new AdSize(adWidth, size);
        } else {
            adSize = AdSize.INVALID;
        }
        activity.adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        activity.adView.loadAd(request);
    }
}
