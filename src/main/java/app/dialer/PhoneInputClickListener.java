/*
 * Shows the keypad grid on a tap of the number field. Unlike KeypadToggleListener, a grid that is
 * already showing stays shown.
 */
package app.dialer;

import android.view.View;

public class PhoneInputClickListener implements View.OnClickListener {
    public final DialerFragment activity;

    public PhoneInputClickListener(DialerFragment activity) {
        this.activity = activity;
    }

    /**
     * The soft keyboard stays closed, so a tap on the number brings up the keypad.
     */
    @Override
    public void onClick(View v) {
        activity.keypadGrid.setVisibility(View.VISIBLE);
    }
}
