/*
 * Dismiss listener that undoes popup dimming on the host window. It has no null check or catch, so
 * getActivity() must be non-null when the popup closes.
 */
package app.dialer;

import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupDismissWindowReset implements PopupWindow.OnDismissListener {
    public final DialerFragment activity;

    public PopupDismissWindowReset(DialerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Restores full opacity (1.0) on the window of getActivity().
        WindowManager.LayoutParams layParams = activity.getActivity().getWindow().getAttributes();
        layParams.alpha = 1.0f;
        activity.getActivity().getWindow().setAttributes(layParams);
    }
}
