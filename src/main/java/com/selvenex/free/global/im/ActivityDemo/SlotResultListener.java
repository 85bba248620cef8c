package com.selvenex.free.global.im.ActivityDemo;

import android.content.Intent;

import y2.i_2;

public class SlotResultListener extends i_2 {
    // The enclosing ad loader, through which this listener reaches the activity
    public final SlotMachineActivity.ResultAdLoader owner;

    public SlotResultListener(SlotMachineActivity.ResultAdLoader ref) {
        super();
        owner = ref;
    }

    @Override
    public void a() {
        // Only a() ends the activity with result code 2. On failure, b() just clears the reference
        // and the activity stays open.
        owner.slotMachineActivity.resultAd = null;
        owner.slotMachineActivity.gameMode = "GB";
        Intent intent = new Intent();
        owner.slotMachineActivity.setResult(2, intent);
        owner.slotMachineActivity.finish();
    }

    @Override
    public void b(y2.a_2 error) {
        owner.slotMachineActivity.resultAd = null;
    }

    @Override
    public void c() {

    }
}
