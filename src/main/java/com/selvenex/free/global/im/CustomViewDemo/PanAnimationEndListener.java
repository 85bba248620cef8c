/*
 * Re-enables the wheel once a RotatePan's spin animation ends. It reaches the pan's parent
 * LuckPanLayout and, only when that layout holds an animation-end listener, re-enables the start
 * button, sets a 500 delay and reports the selected position.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.dialer.LuckyWheelFragment;

/**
 * 监听转盘动画的结束
 * Listens for the end of the luck wheel animation
 */
public class PanAnimationEndListener extends AnimatorListenerAdapter {

    public final RotatePan pan;

    public PanAnimationEndListener(final RotatePan pan) {
        this.pan = pan;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);

        // The parent must be a LuckPanLayout and its listener a LuckyWheelFragment, or these casts
        // throw ClassCastException.
        if(((LuckPanLayout) pan.getParent()).getAnimationEndListener() != null){
            ((LuckPanLayout) pan.getParent()).setStartBtnEnable(true);
            ((LuckPanLayout) pan.getParent()).setDelayTime(500);
            ((LuckyWheelFragment) ((LuckPanLayout) pan.getParent()).getAnimationEndListener()).onPrizeSelected(pan.getSelectedPosition());
        }

    }

}
