/*
 * Handles a click by calling activity.loadRates with an empty code and no other argument or state
 * change.
 */
package app.popup;

import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.CallRatesActivity;

public class CallRatesClearClickListener implements View.OnClickListener {

    public final CallRatesActivity activity;

    public CallRatesClearClickListener(CallRatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRates("");
    }
}
