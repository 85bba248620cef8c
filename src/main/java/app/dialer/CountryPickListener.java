/*
 * Handles a tap in the country picker by copying the chosen CountryInfo into the dialer fragment's
 * fields and views. It first sets the small code label, the small flag, the phone length, the ISO
 * code, the name and the "+"-prefixed dial code. Then, unless restoreAlpha is set, it also updates
 * the main label and flag, requests the rate and the local time, and refreshes the free-call hint.
 * It ends by closing and clearing the picker popup. All state lives on the fragment, and this
 * listener only keeps a reference to it.
 */
package app.dialer;

import android.view.View;

import app.ui.CountryAdapter;
import app.ui.ResourceImages;

/**
 * Applies a picked country from the picker list to the dialer. Both lists share one position
 * space, so showAll decides which list pos refers to.
 */
public class CountryPickListener implements CountryAdapter.CountryHolder.OnItemClickListener {
    /**
     * The dialer fragment whose country lists, views and selection fields this listener reads and
     * writes.
     */
    public final DialerFragment activity;

    public CountryPickListener(DialerFragment activity) {
        this.activity = activity;
    }

    /**
     * pos is an adapter position in whichever list showAll selects. A pos past the end of that
     * list returns before any field or view changes.
     */
    @Override
    public void onItemClick(View v, int pos) {
        if (activity.showAll) {
            // The list may have shrunk since the row was bound. A stale position is dropped rather
            // than read past the end.
            if (pos >= activity.sortedCountries.size()) return;
            // Dial codes are stored without "+", so the label adds one, e.g. "91" shows as "+91".
            activity.countryCodeText.setText("+" + activity.sortedCountries.get(pos).dialCode);
            // "default" and "do" are Java keywords, so they cannot be drawable names. Their flags
            // are stored as "defaults" and "dos" instead.
            if ("default".equals(activity.sortedCountries.get(pos).isoCode.toLowerCase())) {
                ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), "defaults", "drawable", activity.flagImageSmall);
            } else if ("do".equals(activity.sortedCountries.get(pos).isoCode.toLowerCase())) {
                ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), "dos", "drawable", activity.flagImageSmall);
            } else {
                // Every other country uses the drawable named by its lower-cased ISO code, e.g.
                // "IN" gives "in".
                ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), activity.sortedCountries.get(pos).isoCode.toLowerCase(), "drawable", activity.flagImageSmall);
            }
            // Throws NumberFormatException if the country's length field is not a plain integer.
            activity.phoneLength = Integer.parseInt(activity.sortedCountries.get(pos).phoneLength);
            // isoCode and countryIso get the same value, and DialNumberListener parses typed
            // numbers against countryIso.
            activity.isoCode = activity.sortedCountries.get(pos).isoCode;
            activity.countryIso = activity.sortedCountries.get(pos).isoCode;
            activity.countryName = activity.sortedCountries.get(pos).name;
            // dialCode is kept in its "+" form, unlike CountryInfo.dialCode, e.g. "+91".
            activity.dialCode = "+" + activity.sortedCountries.get(pos).dialCode;
        } else {
            // With showAll off, positions index filteredCountries, and the same steps run on that
            // list.
            if (pos >= activity.filteredCountries.size()) return;
            activity.countryCodeText.setText("+" + activity.filteredCountries.get(pos).dialCode);
            if ("default".equals(activity.filteredCountries.get(pos).isoCode.toLowerCase())) {
                ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), "defaults", "drawable", activity.flagImageSmall);
            } else if ("do".equals(activity.filteredCountries.get(pos).isoCode.toLowerCase())) {
                ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), "dos", "drawable", activity.flagImageSmall);
            } else {
                ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), activity.filteredCountries.get(pos).isoCode.toLowerCase(), "drawable", activity.flagImageSmall);
            }
            activity.phoneLength = Integer.parseInt(activity.filteredCountries.get(pos).phoneLength);
            activity.isoCode = activity.filteredCountries.get(pos).isoCode;
            activity.countryIso = activity.filteredCountries.get(pos).isoCode;
            activity.countryName = activity.filteredCountries.get(pos).name;
            activity.dialCode = "+" + activity.filteredCountries.get(pos).dialCode;
        }

        // restoreAlpha is set by ManualDialListener. In that case only the small code and flag
        // above change, and the main label, rate and hints stay as they were.
        if (!activity.restoreAlpha) {
            // isoTemp carries the picked ISO code out of the branch to the time lookup and the
            // free-call hint below.
            String isoTemp;
            if (activity.showAll) {
                // countryLabel gets the country's name, while nameText shows only its dial code.
                activity.countryLabel = activity.sortedCountries.get(pos).name;
                activity.nameText.setText("+" + activity.sortedCountries.get(pos).dialCode);
                if ("default".equals(activity.sortedCountries.get(pos).isoCode.toLowerCase())) {
                    ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), "defaults", "drawable", activity.flagImage);
                } else if ("do".equals(activity.sortedCountries.get(pos).isoCode.toLowerCase())) {
                    ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), "dos", "drawable", activity.flagImage);
                } else {
                    ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), activity.sortedCountries.get(pos).isoCode.toLowerCase(), "drawable", activity.flagImage);
                }
                isoTemp = activity.sortedCountries.get(pos).isoCode;
            } else {
                activity.countryLabel = activity.filteredCountries.get(pos).name;
                activity.nameText.setText("+" + activity.filteredCountries.get(pos).dialCode);
                if ("default".equals(activity.filteredCountries.get(pos).isoCode.toLowerCase())) {
                    ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), "defaults", "drawable", activity.flagImage);
                } else if ("do".equals(activity.filteredCountries.get(pos).isoCode.toLowerCase())) {
                    ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), "dos", "drawable", activity.flagImage);
                } else {
                    ResourceImages.setBackgroundFromName(activity.context, activity.context.getResources(), activity.filteredCountries.get(pos).isoCode.toLowerCase(), "drawable", activity.flagImage);
                }
                isoTemp = activity.filteredCountries.get(pos).isoCode;
            }
            // Rate and time lookups use the label text just set above. The number's dashes and
            // spaces are removed only for the time lookup.
            activity.requestRate(activity.nameText.getText().toString(), activity.numberText.getText().toString());
            // Any earlier click action on the rate label is removed once a new rate has been
            // requested.
            activity.rateText.setOnClickListener(null);
            // Example: "98-765 43" becomes "9876543" before it is passed to the time lookup.
            String number = activity.numberText.getText().toString().replace("-", "").replace(" ", "");
            activity.updateDateTime(isoTemp, number, activity.nameText.getText().toString());
            activity.updateFreeCallHint(isoTemp);
        }
        // The picker popup is closed and cleared after any pick, so the next open builds a new
        // one.
        if (activity.countryPopup != null && activity.countryPopup.isShowing()) {
            activity.countryPopup.dismiss();
            activity.countryPopup = null;
        }
    }
}
