package com.selvenex.free.global.im.ActivityDemo;

import y2.i_2;

/**
 * Callback for the wheel ad. a() and b() are identical, so any change must be made in both.
 */
public class WheelAdListener extends i_2 {
    // The enclosing ad loader, through which this listener reaches the activity
    public final MainActivity.WheelAdLoader owner;

    // Class constructor
    public WheelAdListener(MainActivity.WheelAdLoader ref) {
        super();
        owner = ref;
    }

    @Override
    public void a() {
        owner.mainActivity.wheelAd = null;
        MainActivity.wheelAdShown = false;
        if (owner.mainActivity.luckyWheel != null) {
            // Ends the spin with an empty code, unlike the GO ad, which passes "GO".
            owner.mainActivity.luckyWheel.onSpinEnd("");
        }
        // Only with no wheel code. The popup shows when the decimal form of "sy_wheel" ends in 5,
        // e.g. 15, 105 or -5. The default 100 never does.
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
    public void b(y2.a_2 error) {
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
    public void c() {

    }
}
