package app.dialer;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Dismiss listener of the contacts tab's dial popup: brings the dimmed window back to full
 * opacity.
 */
public class AdLoadCallback implements PopupWindow.OnDismissListener {
    public final DialerFragment2 fragment;

    public AdLoadCallback(DialerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = fragment.getActivity().getWindow().getAttributes();
        params.alpha = 1.0f;
        fragment.getActivity().getWindow().setAttributes(params);
    }
}
