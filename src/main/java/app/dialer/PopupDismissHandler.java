/*
 * Popup dismiss listener that ignores its constructor argument and does nothing on dismiss.
 */
package app.dialer;

import android.widget.PopupWindow;

public class PopupDismissHandler implements PopupWindow.OnDismissListener {

    public PopupDismissHandler(DialerFragment2 dialerFragment2) {
    }

    @Override
    public void onDismiss() {
    }
}
