/*
 * Click handler of the dialer's call button: it turns the typed number into international form
 * with libphonenumber and runs NumberDialTask on the result.
 */
package app.dialer;

import android.view.View;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/**
 * Dials the typed number: finds its country and opens the rate popup for it.
 */
public class DialNumberListener implements View.OnClickListener {
    public final DialerFragment activity;
    /**
     * Parser given at construction, used only to read a number's country code and national number.
     */
    public final PhoneNumberUtil phoneUtil;

    public DialNumberListener(DialerFragment activity, PhoneNumberUtil phoneUtil) {
        this.activity = activity;
        this.phoneUtil = phoneUtil;
    }

    @Override
    public void onClick(View v) {
        // Spaces and dashes are removed first, so "98765-43210" becomes the 10-digit "9876543210".
        String number = activity.phoneInput.getText().toString().replace(" ", "").replace("-", "");
        // A number typed without "+" or "00" belongs to the country chosen on the dialer, so it
        // is turned into its "+" form, e.g. "9876543210" in IN gives "+919876543210". A number of
        // 5 characters or fewer stays as typed, so NumberDialTask ignores it.
        if (number.length() > 5 && !number.startsWith("+") && !number.startsWith("00") && activity.countryIso != null) {
            try {
                PhoneNumber parsed = phoneUtil.parse(number, activity.countryIso);
                number = "+" + parsed.getCountryCode() + parsed.getNationalNumber();
            } catch (NumberParseException e) {
                // A number the parser rejects is passed on unchanged, still without "+".
                e.printStackTrace();
            }
        }
        // run() is called directly, so the task executes on the click's own thread.
        new NumberDialTask(activity, number).run();
    }
}
