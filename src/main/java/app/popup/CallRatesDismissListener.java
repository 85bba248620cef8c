/*
 * Restores the CallRatesActivity window to full opacity when a popup it is attached to is
 * dismissed, by reading the window's layout attributes, setting alpha to 1 and writing them back.
 */
package app.popup;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selvenex.free.global.im.ActivityDemo.CallRatesActivity;

public class CallRatesDismissListener implements PopupWindow.OnDismissListener {

    public final CallRatesActivity activity;

    public CallRatesDismissListener(CallRatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        // Changing the returned attributes object alone is not applied; it takes effect only once
        // it is set back on the window.
        activity.getWindow().setAttributes(params);
    }
}
