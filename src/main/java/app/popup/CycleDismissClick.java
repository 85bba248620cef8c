/*
 * Closes CycleStartAcitivty's privacyPopup on click and nulls the field, doing nothing when no
 * popup is showing. PrivacyPolicySpan wires it to the popup's OK button.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.selvenex.free.global.im.ActivityDemo.CycleStartAcitivty;

public class CycleDismissClick implements View.OnClickListener {

    public final CycleStartAcitivty activity;

    public CycleDismissClick(CycleStartAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupWindow popup = activity.privacyPopup;
        if (popup != null && popup.isShowing()) {
            activity.privacyPopup.dismiss();
            activity.privacyPopup = null;
        }
    }
}
