/*
 * Scrolls the contact list so that the position positionForLetter returns for the first character
 * of the touched letter sits at the top edge. A null or empty letter, a missing adapter, or a
 * result of -1 leaves the list where it is.
 */
package app.dialer;

import com.selvenex.free.global.im.CustomViewDemo.SideBar;

public class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    public final DialerFragment2 fragment;

    public SideBarLetterListener(DialerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (letter == null || letter.length() == 0 || fragment.contactAdapter == null) return;
        char chosen = letter.charAt(0);
        int position = fragment.contactAdapter.positionForLetter(chosen);
        if (position != -1) {
            fragment.layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
