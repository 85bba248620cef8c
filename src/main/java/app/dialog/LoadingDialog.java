/*
 * Wraps a ZLoadingDialog whose look comes from public fields that are read only when show is
 * called.
 */
package app.dialog;

import android.content.Context;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

/**
 * The app's loading dialog: set the fields, then show(); dismiss() closes it.
 */
public class LoadingDialog {

    public Z_TYPE loadingType = Z_TYPE.SNAKE_CIRCLE;
    /**
     * loadingColor stays 0, which is a fully transparent color, unless it is set before show.
     */
    public int loadingColor;
    public float hintTextSize = 14F;
    public boolean cancelable = true;
    public String hintText;
    public ZLoadingDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ZLoadingDialog(context);
    }

    public void show() {
        // Each show call passes the current field values through the builder chain before the
        // dialog appears.
        dialog.setLoadingBuilder(loadingType)
                .setLoadingColor(loadingColor)
                .setHintText(hintText)
                .setHintTextSize(hintTextSize)
                .setCancelable(cancelable)
                .show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
