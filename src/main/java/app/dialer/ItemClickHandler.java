package app.dialer;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.ui.CountryAdapter;
import app.ui.ResourceImages;

public class ItemClickHandler implements CountryAdapter.CountryHolder.OnItemClickListener {

    public final DialerFragment2 owner;
    public ItemClickHandler(DialerFragment2 dialerFragment2) {
        owner = dialerFragment2;
    }

    @Override
    public void onItemClick(View view, int i) {
        // i indexes sortedCountries while the picker flag is set, otherwise filteredCountries.
        // Reading the other list would pick the wrong country or go out of bounds.
        if (owner.countryPickerShown) {
            owner.countryName = owner.sortedCountries.get(i).name;
            owner.codeText.setText(new StringBuilder().append("+").append(owner.sortedCountries.get(i).dialCode).toString());

            // "default" and "do" are Java keywords and can't be drawable names, so they map to
            // "defaults" and "dos". Any other ISO is used lowercased as the drawable name.
            if ("default".equals(owner.sortedCountries.get(i).isoCode.toLowerCase())) {
                ImageView flagImage = owner.flagImage;
                Resources resources = owner.context.getResources();
                ResourceImages.setBackgroundFromName(owner.context, resources, "defaults", "drawable", flagImage);
            } else {
                if ("do".equals(owner.sortedCountries.get(i).isoCode.toLowerCase())) {
                    ImageView flagImage2 = owner.flagImage;
                    Resources resources2 = owner.context.getResources();
                    ResourceImages.setBackgroundFromName(owner.context, resources2, "dos", "drawable", flagImage2);
                } else {
                    ImageView flagImage3 = owner.flagImage;
                    Resources resources3 = owner.context.getResources();
                    ResourceImages.setBackgroundFromName(owner.context, resources3, owner.sortedCountries.get(i).isoCode.toLowerCase(), "drawable", flagImage3);
                }
            }


            // isoCode keeps the ISO's original case. Only the drawable lookup is lowercased.
            owner.isoCode = owner.sortedCountries.get(i).isoCode;
            owner.countryCode = new StringBuilder().append("+").append(owner.sortedCountries.get(i).dialCode).toString();
        } else {
            owner.countryName = owner.filteredCountries.get(i).name;
            owner.codeText.setText(new StringBuilder().append("+").append(owner.filteredCountries.get(i).dialCode).toString());

            if ("default".equals(owner.filteredCountries.get(i).isoCode.toLowerCase())) {
                ImageView flagImage4 = owner.flagImage;
                Resources resources4 = owner.context.getResources();
                ResourceImages.setBackgroundFromName(owner.context, resources4, "defaults", "drawable", flagImage4);
            } else {
                if ("do".equals(owner.filteredCountries.get(i).isoCode.toLowerCase())) {
                    ImageView flagImage5 = owner.flagImage;
                    Resources resources5 = owner.context.getResources();
                    ResourceImages.setBackgroundFromName(owner.context, resources5, "dos", "drawable", flagImage5);
                } else {
                    ImageView flagImage6 = owner.flagImage;
                    Resources resources6 = owner.context.getResources();
                    ResourceImages.setBackgroundFromName(owner.context, resources6, owner.filteredCountries.get(i).isoCode.toLowerCase(), "drawable", flagImage6);
                }
            }


            owner.isoCode = owner.filteredCountries.get(i).isoCode;
            owner.countryCode = new StringBuilder().append("+").append(owner.filteredCountries.get(i).dialCode).toString();
        }
        // The code text was just set above, e.g. code 91 shows as "+91".
        owner.fetchRate(owner.codeText.getText().toString(), owner.numberText.getText().toString());
        owner.pointsText.setOnClickListener(null);
        // Dashes and spaces are stripped, so "98-765 4321" becomes "9876543210".
        String number = owner.numberText.getText().toString().replace("-", "").replace(" ", "");
        owner.updateLocalTime(owner.isoCode, number, owner.codeText.getText().toString());
        owner.showFreeMinutes(owner.isoCode);
        PopupWindow countryPopup = owner.countryPopup;
        // Cleared after dismissing so later checks see no open popup.
        if (countryPopup != null && countryPopup.isShowing()) {
            owner.countryPopup.dismiss();
            owner.countryPopup = null;
        }
    }
}
