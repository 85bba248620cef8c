/*
 * A TextView that, when inflated from XML, switches its typeface to the digital-7-4 font from the
 * app's assets/fonts folder.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

@SuppressLint("AppCompatCustomView")
public class LEDText extends TextView {
    public LEDText(Context context,  AttributeSet attrs) {
        super(context, attrs);
        // 创建字库文件对象
        String fileName = "fonts" + File.separator + "digital-7-4.ttf";
        // Each instance loads its own Typeface from the asset when it is built.
        android.graphics.Typeface mFont = Typeface.createFromAsset(context.getAssets(), fileName);
        setTypeface(mFont);
    }
}
