package com.selvenex.free.global.im.ActivityDemo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback for the GO ad. Closing and failing are handled alike: clear the ad, reset the shared
 * flag, end the spin with "GO", then load the next ad.
 */
public class GoAdListener extends FullScreenContentCallback {
    // The enclosing ad loader, through which this listener reaches the activity
    public final MainActivity.GoAdLoader owner;

    // Class constructor
    public GoAdListener(MainActivity.GoAdLoader ref) {
        super();
        owner = ref;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.mainActivity.goAd = null;

        // Static, so the flag is shared by every MainActivity instance.
        MainActivity.goAdShown = false;
        if (owner.mainActivity.luckyWheel != null) {
            owner.mainActivity.luckyWheel.onSpinEnd("GO");
        }

        // Always loads index 0 of the pending list.
        if (owner.mainActivity.pendingGoAds != null && owner.mainActivity.pendingGoAds.size() != 0) {
            // Ad list contains ads. Load the next ad in the list
            owner.mainActivity.loadGoAd(owner.mainActivity.pendingGoAds.get(0));
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.mainActivity.goAd = null;

        MainActivity.goAdShown = false;
        if (owner.mainActivity.luckyWheel != null) {
            owner.mainActivity.luckyWheel.onSpinEnd("GO");
        }

        if (owner.mainActivity.pendingGoAds != null && owner.mainActivity.pendingGoAds.size() != 0) {
            // Ad list contains ads. Load the next ad in the list
            owner.mainActivity.loadGoAd(owner.mainActivity.pendingGoAds.get(0));
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
