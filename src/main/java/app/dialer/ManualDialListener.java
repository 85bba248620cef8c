/*
 * Click handler that sets restoreAlpha and shows the country picker only when the "isWindows"
 * preference is true, its default when unset.
 */
package app.dialer;

import android.view.View;

public class ManualDialListener implements View.OnClickListener {
    public final DialerFragment activity;

    public ManualDialListener(DialerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.restoreAlpha = true;
        if (activity.prefs.getBoolean("isWindows", true))
            activity.showCountryPicker();
    }
}
