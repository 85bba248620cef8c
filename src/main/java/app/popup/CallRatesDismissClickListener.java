/*
 * Closes the rates country popup if it is showing and clears the activity's reference to it.
 * CallRatesOpenListener attaches it to the popup's close area.
 */
package app.popup;

import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.CallRatesActivity;

public class CallRatesDismissClickListener implements View.OnClickListener {

    public final CallRatesActivity activity;

    public CallRatesDismissClickListener(CallRatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
    }
}
