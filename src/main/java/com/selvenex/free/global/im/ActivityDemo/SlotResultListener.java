package com.selvenex.free.global.im.ActivityDemo;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SlotResultListener extends FullScreenContentCallback {
    // The enclosing ad loader, through which this listener reaches the activity
    public final SlotMachineActivity.ResultAdLoader owner;

    public SlotResultListener(SlotMachineActivity.ResultAdLoader ref) {
        super();
        owner = ref;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Only a dismissal ends the activity with result code 2. A failure to show just clears the
        // reference and the activity stays open.
        owner.slotMachineActivity.switchAd = null;
        owner.slotMachineActivity.gameMode = "GB";
        Intent intent = new Intent();
        owner.slotMachineActivity.setResult(2, intent);
        owner.slotMachineActivity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.slotMachineActivity.switchAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
