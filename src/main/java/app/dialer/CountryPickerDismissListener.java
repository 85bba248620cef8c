/*
 * Back-button handler that dismisses DialerFragment2's country popup when one is showing.
 */
package app.dialer;

import android.view.View;

/**
 * The country picker's back button: closes the picker and leaves the dial popup as it was.
 */
public class CountryPickerDismissListener implements View.OnClickListener {
    public final DialerFragment2 owner;

    public CountryPickerDismissListener(DialerFragment2 dialerFragment2) {
        owner = dialerFragment2;
    }

    @Override
    public void onClick(View view) {
        if (owner.countryPopup != null && owner.countryPopup.isShowing()) {
            owner.countryPopup.dismiss();
            // Clearing the field drops the reference to the dismissed popup. A popup that exists
            // but is not showing is left as it is.
            owner.countryPopup = null;
        }
    }
}
