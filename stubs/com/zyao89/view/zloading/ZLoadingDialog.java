package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for ZLoading's loading dialog (the library is not served): a plain dialog with a
 * spinning progress view in the given colour and the hint text under it.
 */
public class ZLoadingDialog {

    private final Context context;
    private Dialog dialog;
    private int color;
    private String hintText;
    private float hintTextSize = 14;
    private boolean cancelable = true;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        // The type is ignored: every dialog spins the platform ProgressBar, where ZLoading draws
        // the chosen animation.
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.color = color;
        return this;
    }

    public ZLoadingDialog setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float hintTextSize) {
        this.hintTextSize = hintTextSize;
        return this;
    }

    public ZLoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Dialog show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
        TextView text = new TextView(context);
        text.setText(hintText);
        text.setTextSize(hintTextSize);
        text.setTextColor(color);
        layout.addView(progress);
        layout.addView(text);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
