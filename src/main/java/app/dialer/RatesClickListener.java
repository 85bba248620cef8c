/*
 * Starts the rates screen through an explicit intent built from a class name string. If no such
 * activity is declared, startActivity throws.
 */
package app.dialer;

import android.content.Intent;
import android.view.View;

public class RatesClickListener implements View.OnClickListener {
    public final DialerFragment activity;

    public RatesClickListener(DialerFragment activity) {
        this.activity = activity;
    }

    /**
     * Opens the call rates screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(activity.context, "com.selvenex.free.global.im.ActivityDemo.CallRatesActivity");
        activity.startActivity(intent);
    }
}
