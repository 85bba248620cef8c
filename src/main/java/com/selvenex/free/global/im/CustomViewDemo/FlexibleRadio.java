/*
 * A RadioGroup subclass built from XML; its constructor only hands the context and attributes to
 * RadioGroup.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import app.storage.FlexibleRadioAdapter;

public class FlexibleRadio extends RadioGroup {


    public FlexibleRadio(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public void setAdapter(FlexibleRadioAdapter adapter) {
        throw null;
    }


}
