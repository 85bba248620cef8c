/*
 * Tap handler on the dialer that moves the hosting MainActivity's view pager to page 1. The cast
 * throws if the fragment is hosted by any other activity.
 */
package app.dialer;

import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;

public class ContactsClickListener implements View.OnClickListener {
    public final DialerFragment activity;

    public ContactsClickListener(DialerFragment activity) {
        this.activity = activity;
    }

    /**
     * Turns the main screen to its contacts page.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) activity.getActivity()).viewPager.setCurrentItem(1);
    }
}
