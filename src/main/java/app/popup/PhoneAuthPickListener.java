/*
 * Applies a tapped country to PhoneAuthActivity: the row's dial code, prefixed with "+", goes into
 * countryCodeText, then countryPopup is closed. For example, dial code "44" shows as "+44".
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

import app.model.CountryInfo;
import app.ui.CountryAdapter;
import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;

import java.util.List;

public class PhoneAuthPickListener implements CountryAdapter.CountryHolder.OnItemClickListener {

    public final PhoneAuthActivity activity;

    public PhoneAuthPickListener(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Before any search the adapter shows searchResults, so the position indexes that list
        // directly. After a keystroke, PhoneAuthSearchWatcher clears isFirstLoad and the position
        // indexes the filtered countries list, which is checked for emptiness and bounds.
        if (activity.isFirstLoad) {
            activity.countryCodeText.setText(new StringBuilder("+").append(activity.searchResults.get(position).dialCode).toString());
        } else {
            if (activity.countries.size() != 0) {
                List<CountryInfo> countries = activity.countries;
                if (countries != null && position < countries.size()) {
                    activity.countryCodeText.setText(new StringBuilder("+").append(activity.countries.get(position).dialCode).toString());
                }
            }
        }
        PopupWindow popup = activity.countryPopup;
        if (popup != null && popup.isShowing()) {
            activity.countryPopup.dismiss();
            activity.countryPopup = null;
        }
    }
}
