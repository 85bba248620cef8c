/*
 * Click listener that dismisses the fragment's rate popup, whatever view was clicked.
 */
package app.dialer;

import android.view.View;

public class ClickToRefreshListener implements View.OnClickListener {
    public final DialerFragment2 fragment;

    public ClickToRefreshListener(DialerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissRatePopup();
    }
}
