/*
 * Click handler for the country list of DialerFragment2 that applies the chosen country. Index i
 * refers to sortedCountries while the picker flag is set and to filteredCountries otherwise. It
 * stores the name, "+dialCode", ISO code and flag image, then refreshes the rate, local time and
 * free minutes for the new code and closes the popup if it is showing.
 */
package app.dialer;

import android.view.View;

import app.ui.CountryAdapter;
import app.ui.ResourceImages;

public class ItemClickHandler implements CountryAdapter.CountryHolder.OnItemClickListener {

    public final DialerFragment2 owner;
    public ItemClickHandler(DialerFragment2 dialerFragment2) {
        owner = dialerFragment2;
    }

    @Override
    public void onItemClick(View view, int i) {
        // The flag picks which list index i belongs to, and using the other list would select a
        // different country or go out of range.
        if (owner.countryPickerShown) {
            owner.countryName = owner.sortedCountries.get(i).name;
            owner.codeText.setText("+" + owner.sortedCountries.get(i).dialCode);

            // "default" and "do" are Java keywords, which cannot be Android resource names, so
            // their flags are looked up as "defaults" and "dos".
            if ("default".equals(owner.sortedCountries.get(i).isoCode.toLowerCase())) {
                ResourceImages.setBackgroundFromName(owner.context, owner.context.getResources(), "defaults", "drawable", owner.flagImage);
            } else {
                if ("do".equals(owner.sortedCountries.get(i).isoCode.toLowerCase())) {
                    ResourceImages.setBackgroundFromName(owner.context, owner.context.getResources(), "dos", "drawable", owner.flagImage);
                } else {
                    // Other ISO codes map straight to a drawable name, for example "FR" becomes
                    // "fr".
                    ResourceImages.setBackgroundFromName(owner.context, owner.context.getResources(), owner.sortedCountries.get(i).isoCode.toLowerCase(), "drawable", owner.flagImage);
                }
            }


            owner.isoCode = owner.sortedCountries.get(i).isoCode;
            owner.countryCode = "+" + owner.sortedCountries.get(i).dialCode;
        } else {
            owner.countryName = owner.filteredCountries.get(i).name;
            owner.codeText.setText("+" + owner.filteredCountries.get(i).dialCode);

            if ("default".equals(owner.filteredCountries.get(i).isoCode.toLowerCase())) {
                ResourceImages.setBackgroundFromName(owner.context, owner.context.getResources(), "defaults", "drawable", owner.flagImage);
            } else {
                if ("do".equals(owner.filteredCountries.get(i).isoCode.toLowerCase())) {
                    ResourceImages.setBackgroundFromName(owner.context, owner.context.getResources(), "dos", "drawable", owner.flagImage);
                } else {
                    ResourceImages.setBackgroundFromName(owner.context, owner.context.getResources(), owner.filteredCountries.get(i).isoCode.toLowerCase(), "drawable", owner.flagImage);
                }
            }


            owner.isoCode = owner.filteredCountries.get(i).isoCode;
            owner.countryCode = "+" + owner.filteredCountries.get(i).dialCode;
        }
        // This reads the code text set above, for example "+91", with the number text as typed.
        owner.fetchRate(owner.codeText.getText().toString(), owner.numberText.getText().toString());
        owner.pointsText.setOnClickListener(null);
        // Dashes and spaces are removed before the time lookup, for example "98-76 54" becomes
        // "987654".
        String number = owner.numberText.getText().toString().replace("-", "").replace(" ", "");
        owner.updateLocalTime(owner.isoCode, number, owner.codeText.getText().toString());
        owner.showFreeMinutes(owner.isoCode);
        // The null check lets a click arrive with no popup open, and clearing the field stops a
        // later dismiss on a closed window.
        if (owner.countryPopup != null && owner.countryPopup.isShowing()) {
            owner.countryPopup.dismiss();
            owner.countryPopup = null;
        }
    }
}
