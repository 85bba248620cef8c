/*
 * Makes the dialer fragment's contacts button visible on click. Nothing happens while the fragment
 * or its button is still null.
 */
package app.popup;

import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;

public class MainPanelShowListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainPanelShowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.dialerFragment != null && activity.dialerFragment.contactsButton != null) {
            activity.dialerFragment.contactsButton.setVisibility(View.VISIBLE);
        }
    }
}
