/*
 * Restores the activity window's alpha to 1.0 when the dial popup closes.
 */
package app.dialer;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Dismiss listener of the contacts tab's dial popup: brings the dimmed window back to full
 * opacity.
 */
public class DialPopupDismissListener implements PopupWindow.OnDismissListener {
    public final DialerFragment2 fragment;

    public DialPopupDismissListener(DialerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // The fragment must still be attached to its activity when the popup closes, because
        // getActivity is read twice here. The alpha change takes effect through setAttributes.
        WindowManager.LayoutParams params = fragment.getActivity().getWindow().getAttributes();
        params.alpha = 1.0f;
        fragment.getActivity().getWindow().setAttributes(params);
    }
}
