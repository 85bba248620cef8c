package com.selvenex.free.global.im.ActivityDemo;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback for the call-end ad. The dismissed and failed-to-show callbacks run the same steps, so any change must be made in
 * both.
 */
public class CallEndAdListener extends FullScreenContentCallback {
    // The enclosing ad loader, through which this listener reaches the activity
    public final MainActivity.CallEndAdLoader owner;

    // Class constructor
    public CallEndAdListener(MainActivity.CallEndAdLoader ref) {
        super();
        owner = ref;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.mainActivity.callEndAd = null;

        // A missing "phone" counts as empty. The duration check runs only with no stored phone and
        // a recorded start time; otherwise the hang-up screen opens directly.
        if (owner.mainActivity.prefs.getString("phone", "").equals("") && owner.mainActivity.callStartTime != 0) {
            Long timeCall1 = owner.mainActivity.currentTime - owner.mainActivity.callStartTime;
            // The whole time counts, e.g. 150000 ms is over 30 s.
            // When it is over 30 s but shouldShowAd is false, neither the ad nor the hang-up
            // screen is shown.
            if ((timeCall1 / 1000 > 30) && (owner.mainActivity.callStartTime != 0)) {
                if(owner.mainActivity.shouldShowAd){
                    owner.mainActivity.showCallEndAd();
                }
            } else {
                Intent hangUpActivity = new Intent(owner.mainActivity, HangUpCallActivity.class);
                // These extra keys must match what HangUpCallActivity reads. The result comes back
                // with request code 1.
                hangUpActivity.putExtra("timeCall", owner.mainActivity.callDuration);
                hangUpActivity.putExtra("pointsFl", owner.mainActivity.points);
                hangUpActivity.putExtra("name", owner.mainActivity.contactName);
                owner.mainActivity.startActivityForResult(hangUpActivity, 1);
            }
        } else {
            Intent hangUpActivity = new Intent(owner.mainActivity, HangUpCallActivity.class);
            hangUpActivity.putExtra("timeCall", owner.mainActivity.callDuration);
            hangUpActivity.putExtra("pointsFl", owner.mainActivity.points);
            hangUpActivity.putExtra("name", owner.mainActivity.contactName);
            owner.mainActivity.startActivityForResult(hangUpActivity, 1);
        }

        // The next ad is always taken from index 0; removing it from the list is left to
        // loadCallEndAd.
        if (owner.mainActivity.pendingCallEndAds != null && owner.mainActivity.pendingCallEndAds.size() != 0) {
            // Ad list contains ads. Load the next ad in the list
            owner.mainActivity.loadCallEndAd(owner.mainActivity.pendingCallEndAds.get(0));
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.mainActivity.callEndAd = null;

        // Same duration rule as in onAdDismissedFullScreenContent.
        if (owner.mainActivity.prefs.getString("phone", "").equals("") && owner.mainActivity.callStartTime != 0) {
            Long timeCall1 = owner.mainActivity.currentTime - owner.mainActivity.callStartTime;
            if ((timeCall1 / 1000 > 30) && (owner.mainActivity.callStartTime != 0)) {
                if(owner.mainActivity.shouldShowAd){
                    owner.mainActivity.showCallEndAd();
                }
            } else {
                Intent hangUpActivity = new Intent(owner.mainActivity, HangUpCallActivity.class);
                hangUpActivity.putExtra("timeCall", owner.mainActivity.callDuration);
                hangUpActivity.putExtra("pointsFl", owner.mainActivity.points);
                hangUpActivity.putExtra("name", owner.mainActivity.contactName);
                owner.mainActivity.startActivityForResult(hangUpActivity, 1);
            }
        } else {
            Intent hangUpActivity = new Intent(owner.mainActivity, HangUpCallActivity.class);
            hangUpActivity.putExtra("timeCall", owner.mainActivity.callDuration);
            hangUpActivity.putExtra("pointsFl", owner.mainActivity.points);
            hangUpActivity.putExtra("name", owner.mainActivity.contactName);
            owner.mainActivity.startActivityForResult(hangUpActivity, 1);
        }
        if (owner.mainActivity.pendingCallEndAds != null && owner.mainActivity.pendingCallEndAds.size() != 0) {
            // Ad list contains ads. Load the next ad in the list
            owner.mainActivity.loadCallEndAd(owner.mainActivity.pendingCallEndAds.get(0));
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
