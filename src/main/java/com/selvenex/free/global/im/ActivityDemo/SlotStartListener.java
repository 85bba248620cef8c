package com.selvenex.free.global.im.ActivityDemo;

import y2.i_2;

public class SlotStartListener extends i_2 {
    // The enclosing ad loader, through which this listener reaches the activity
    public final SlotMachineActivity.StartAdLoader owner;

    public SlotStartListener(SlotMachineActivity.StartAdLoader ref) {
        super();
        owner = ref;
    }

    /**
     * The game starts whether the ad closes or fails to show, so a missing ad never blocks play.
     */
    @Override
    public void a() {
        owner.slotMachineActivity.startAd = null;
        owner.slotMachineActivity.gameMode = "start";
        owner.slotMachineActivity.startGame();
    }

    @Override
    public void b(y2.a_2 error) {
        owner.slotMachineActivity.startAd = null;
        owner.slotMachineActivity.gameMode = "start";
        owner.slotMachineActivity.startGame();
    }

    @Override
    public void c() {

    }
}
