/*
 * Numbers of five characters or fewer are ignored. A number starting "00" is rewritten with "+",
 * one starting "+" is kept, and any other is matched only against the saved "Phonecountry" iso.
 * The first matching country in activity.countries ends the loop, and its popup opens only when
 * "isWindows" is true.
 */
package app.dialer;

import app.util.StringUtils;

/**
 * Works out the country of a typed number and offers it in the rate popup.
 */
public class NumberDialTask implements Runnable {
    public final DialerFragment activity;
    public final String number;

    public NumberDialTask(DialerFragment activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void run() {
        if (number.length() > 5) {
            String plus = number.substring(0, 1);
            // Both substrings are in range because the length check guarantees at least six
            // characters.
            String zeroZero = number.substring(0, 2);
            String code = activity.prefs.getString("Phonecountry", "");
            String numberTemp;
            // "0044207…" becomes "+44207…", so both international forms are matched the same way.
            if (zeroZero.equals("00"))
                numberTemp = "+" + number.substring(2);
            else if (plus.equals("+"))
                numberTemp = number;
            else numberTemp = "";

            for (int i = 0; i < activity.countries.size(); i++) {
                // numberTemp does not change inside the loop, so every country goes through this
                // branch, or every country through the else branch.
                if (!numberTemp.equals("") && numberTemp.length() > 5) {
                    if (StringUtils.startsWithDialCode(numberTemp, activity.countries.get(i).dialCode)) {
                        // A code-1 entry ends the search only when its iso is US; other code-1
                        // entries are passed over, so a "+1…" number always resolves to the US
                        // entry, whatever the list order.
                        if (activity.countries.get(i).dialCode.equals("1") && activity.countries.get(i).isoCode.equals("US")) {
                            // The local part is numberTemp after "+" and the dial code: for
                            // "+44207" and code "44", substring(3) gives "207".
                            if (activity.prefs.getBoolean("isWindows", true))
                                DialerFragment.showRatePopup(activity, activity.countries.get(i).isoCode, numberTemp.substring(activity.countries.get(i).dialCode.length() + 1, numberTemp.length()), "+" + activity.countries.get(i).dialCode, activity.countries.get(i).name);
                            return;
                        } else if (!activity.countries.get(i).dialCode.equals("1")) {
                            if (activity.prefs.getBoolean("isWindows", true))
                                DialerFragment.showRatePopup(activity, activity.countries.get(i).isoCode, numberTemp.substring(activity.countries.get(i).dialCode.length() + 1, numberTemp.length()), "+" + activity.countries.get(i).dialCode, activity.countries.get(i).name);
                            return;
                        }
                    }
                } else {
                    // No international prefix: fall back to the saved country
                    if (activity.countries.get(i).isoCode.equals(code)) {
                        // Also reached by a prefixed number that is too short after rewriting:
                        // "001234" becomes "+1234", five characters, so the saved country is used
                        // and the raw "001234" is passed on.
                        if (activity.prefs.getBoolean("isWindows", true))
                            DialerFragment.showRatePopup(activity, activity.countries.get(i).isoCode, number, "+" + activity.countries.get(i).dialCode, activity.countries.get(i).name);
                        return;
                    }
                }

            }
        }
    }
}
