/*
 * Sidebar touch handler for the country picker. It asks the adapter for the position of the
 * touched letter and scrolls the list there.
 */
package app.dialer;

import com.selvenex.free.global.im.CustomViewDemo.SideBar;

/**
 * Jumps the country picker's list to the first country under the touched sidebar letter.
 */
public class CountrySideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    public final DialerFragment2 owner;

    public CountrySideBarLetterListener(DialerFragment2 dialerFragment2) {
        owner = dialerFragment2;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = owner.countryAdapter.positionForLetter(letter.charAt(0));
        // -1 means no row was found for the letter, so the list stays where it is. Offset 0 puts
        // the found row at the top.
        if (position != -1) {
            owner.countryLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
