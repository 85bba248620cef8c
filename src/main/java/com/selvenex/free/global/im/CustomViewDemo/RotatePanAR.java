/*
 * Keeps all of RotatePan's drawing, sizing and position logic unchanged and only passes its
 * constructor arguments up.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel face of the Arabic layout (LuckPanLayoutAR): the same face as RotatePan.
 */
public class RotatePanAR extends RotatePan {
    public RotatePanAR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
