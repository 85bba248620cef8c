/*
 * Handles the end of the slot machine's start ad. A dismissal and a failure to show both clear
 * primaryAd, set gameMode to "start" and call loadSavedConfig, so the game goes on either way.
 * When the ad begins showing, nothing happens.
 */
package com.selvenex.free.global.im.ActivityDemo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SlotStartListener extends FullScreenContentCallback {
    // The enclosing ad loader, through which this listener reaches the activity
    public final SlotMachineActivity.StartAdLoader owner;

    public SlotStartListener(SlotMachineActivity.StartAdLoader ref) {
        super();
        owner = ref;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.slotMachineActivity.primaryAd = null;
        owner.slotMachineActivity.gameMode = "start";
        owner.slotMachineActivity.loadSavedConfig();
    }

    /**
     * These are the same three steps as a dismissal, so any change must be made in both.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.slotMachineActivity.primaryAd = null;
        owner.slotMachineActivity.gameMode = "start";
        owner.slotMachineActivity.loadSavedConfig();
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
