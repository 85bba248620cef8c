/*
 * Finishes the rates activity on click, and touches no other activity state, popup or field.
 */
package app.popup;

import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.CallRatesActivity;

public class CallRatesCloseListener implements View.OnClickListener {

    public final CallRatesActivity activity;

    public CallRatesCloseListener(CallRatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
