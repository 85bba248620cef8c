/*
 * Handles the end of the wheel ad from MainActivity. A dismissal and a failure to show run the
 * same steps. Each clears the ad reference and the static shown flag, and ends the wheel spin with
 * an empty code if a wheel exists. When wheelCode is empty, the wheel popup may then show. If the
 * pending list is non-empty, its first entry is loaded next.
 */
package com.selvenex.free.global.im.ActivityDemo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback for the wheel ad. The dismissed and failed-to-show callbacks run the same steps, so
 * any change must be made in both.
 */
public class WheelAdListener extends FullScreenContentCallback {
    // The enclosing ad loader, through which this listener reaches the activity
    public final MainActivity.WheelAdLoader owner;

    // Class constructor
    public WheelAdListener(MainActivity.WheelAdLoader ref) {
        super();
        owner = ref;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.mainActivity.wheelAd = null;
        MainActivity.wheelAdShown = false;
        if (owner.mainActivity.luckyWheel != null) {
            owner.mainActivity.luckyWheel.onSpinEnd("");
        }
        // The popup shows only when the decimal form of the "sy_wheel" int ends in the digit 5. A
        // stored 25 gives "25" and shows it, while the default 100 ends in "0" and does not.
        if (owner.mainActivity.wheelCode.equals("")) {
            String s = String.valueOf(owner.mainActivity.prefs.getInt("sy_wheel", 100));
            if (s.substring(s.length() - 1).equals("5")) {
                owner.mainActivity.showWheelPopup();
            }
        }

        // The first pending entry is loaded but not removed here, so the list's size is left as it
        // was.
        if (owner.mainActivity.pendingWheelAds != null && owner.mainActivity.pendingWheelAds.size() != 0) {
            owner.mainActivity.loadWheelAd(owner.mainActivity.pendingWheelAds.get(0));
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.mainActivity.wheelAd = null;

        MainActivity.wheelAdShown = false;
        if (owner.mainActivity.luckyWheel != null) {
            owner.mainActivity.luckyWheel.onSpinEnd("");
        }
        if (owner.mainActivity.wheelCode.equals("")) {
            String s = String.valueOf(owner.mainActivity.prefs.getInt("sy_wheel", 100));
            if (s.substring(s.length() - 1).equals("5")) {
                owner.mainActivity.showWheelPopup();
            }
        }

        if (owner.mainActivity.pendingWheelAds != null && owner.mainActivity.pendingWheelAds.size() != 0) {
            owner.mainActivity.loadWheelAd(owner.mainActivity.pendingWheelAds.get(0));
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
