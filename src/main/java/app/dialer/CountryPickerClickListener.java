/*
 * Tap handler on the dialer's country button.
 */
package app.dialer;

import android.view.View;

public class CountryPickerClickListener implements View.OnClickListener {
    public final DialerFragment activity;

    public CountryPickerClickListener(DialerFragment activity) {
        this.activity = activity;
    }

    /**
     * Opens the country picker for the dialer's own country, as ManualDialListener does.
     */
    @Override
    public void onClick(View v) {
        // With restoreAlpha set to true, the next pick in CountryPickListener changes only the
        // small code and the small flag.
        activity.restoreAlpha = true;
        // The picker opens while isWindows is true or not yet stored, because the preference
        // defaults to true.
        if (activity.prefs.getBoolean("isWindows", true))
            activity.showCountryPicker();
    }
}
