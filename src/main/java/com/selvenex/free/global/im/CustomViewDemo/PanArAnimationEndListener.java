/*
 * Re-enables the wheel once a RotatePanAR's spin animation ends. Through the pan's parent
 * LuckPanLayoutAR, and only when an animation-end listener is set, it re-enables the start button,
 * sets a 500 delay and passes the selected position on.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.dialer.LuckyWheelFragment;

public class PanArAnimationEndListener extends AnimatorListenerAdapter {

    public final RotatePanAR panAR;

    public PanArAnimationEndListener(final RotatePanAR panAR) {
        this.panAR = panAR;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);

        // The parent must be a LuckPanLayoutAR and its listener a LuckyWheelFragment, or these
        // casts throw ClassCastException.
        if(((LuckPanLayoutAR) panAR.getParent()).getAnimationEndListener() != null){
            ((LuckPanLayoutAR) panAR.getParent()).setStartBtnEnable(true);
            ((LuckPanLayoutAR) panAR.getParent()).setDelayTime(500);
            ((LuckyWheelFragment) ((LuckPanLayoutAR) panAR.getParent()).getAnimationEndListener()).onPrizeSelected(panAR.getSelectedPosition());
        }
    }
}
