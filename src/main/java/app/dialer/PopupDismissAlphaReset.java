/*
 * On dismiss, restores window alpha to 1.0 on the window of activity.context and on the window of
 * getActivity(). A null context skips both. Any NullPointerException, such as a null getActivity()
 * from a detached fragment, is caught and ignored.
 */
package app.dialer;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupDismissAlphaReset implements PopupWindow.OnDismissListener {
    public final DialerFragment activity;

    public PopupDismissAlphaReset(DialerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        try {
            if (activity.context != null) {
                // context must be an Activity here; the catch covers only NullPointerException, so
                // another Context type ends in ClassCastException.
                WindowManager.LayoutParams layParams = ((Activity) activity.context).getWindow().getAttributes();
                layParams.alpha = 1.0f;
                ((Activity) activity.context).getWindow().setAttributes(layParams);

                WindowManager.LayoutParams layParams2 = activity.getActivity().getWindow().getAttributes();
                layParams2.alpha = 1.0f;
                activity.getActivity().getWindow().setAttributes(layParams2);
            }
        } catch (NullPointerException ignored) {
        }
    }
}
