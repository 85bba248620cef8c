/*
 * Scrolls the CallRatesActivity list when a side-bar letter is touched: sideAdapter maps the first
 * character of the letter string to a row, and sideLayoutManager puts that row at the top.
 */
package app.popup;

import com.selvenex.free.global.im.ActivityDemo.CallRatesActivity;
import com.selvenex.free.global.im.CustomViewDemo.SideBar;

public class CallRatesSideBarListener implements SideBar.OnTouchingLetterChangedListener {

    public final CallRatesActivity activity;

    public CallRatesSideBarListener(CallRatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.sideAdapter.positionForLetter(s.charAt(0));
        // A result of -1 skips the scroll.
        if (position != -1) {
            activity.sideLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
