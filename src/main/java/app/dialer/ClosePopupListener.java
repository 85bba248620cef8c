/*
 * Click handler that dismisses the fragment's dialogPopup only when it exists and is showing, then
 * clears the field; otherwise nothing changes.
 */
package app.dialer;

import android.view.View;

public class ClosePopupListener implements View.OnClickListener {
    public final DialerFragment activity;

    public ClosePopupListener(DialerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialogPopup != null && activity.dialogPopup.isShowing()) {
            activity.dialogPopup.dismiss();
            activity.dialogPopup = null;
        }
    }
}
