/*
 * Handles a tap on a country row in the rates popup. It loads the rates for that row's ISO code
 * and then closes the popup. The tapped position is looked up in the list that matches the
 * activity's active flag.
 */
package app.popup;

import android.view.View;

import app.ui.CountryAdapter;

import com.selvenex.free.global.im.ActivityDemo.CallRatesActivity;

public class CallRateItemClickListener implements CountryAdapter.CountryHolder.OnItemClickListener {

    public final CallRatesActivity activity;

    public CallRateItemClickListener(CallRatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // While active is set, positions index filteredRates. Otherwise they index displayedRates.
        if (activity.active) {
            // A position past the end of the list loads nothing, but the popup below is still
            // dismissed.
            if (position < activity.filteredRates.size()) {
                activity.loadRates(activity.filteredRates.get(position).isoCode);
            }
        } else {
            if (position < activity.displayedRates.size()) {
                activity.loadRates(activity.displayedRates.get(position).isoCode);
            }
        }

        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            // Cleared so that later null checks on popupWindow, such as the one in
            // CallRatesDismissClickListener, treat the popup as gone.
            activity.popupWindow = null;
        }
    }
}
