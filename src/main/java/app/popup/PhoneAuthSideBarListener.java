/*
 * Scrolls PhoneAuthActivity's country list when a side-bar letter is touched: countryAdapter maps
 * the first character of the letter string to a row, and countryLayoutManager puts that row at the
 * top; -1 skips the scroll.
 */
package app.popup;

import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;
import com.selvenex.free.global.im.CustomViewDemo.SideBar;

public class PhoneAuthSideBarListener implements SideBar.OnTouchingLetterChangedListener {

    public final PhoneAuthActivity activity;

    public PhoneAuthSideBarListener(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.countryAdapter.positionForLetter(s.charAt(0));
        if (position != -1) {
            activity.countryLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
