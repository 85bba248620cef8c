/*
 * Closes PhoneAuthActivity's country popup from its cancel row. If countryPopup is showing, it is
 * dismissed and the field is nulled; otherwise nothing happens. PhoneAuthPopupShower attaches it
 * to the popup's cancel layout.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;

public class PhoneAuthDismissClick implements View.OnClickListener {

    public final PhoneAuthActivity activity;

    public PhoneAuthDismissClick(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupWindow popup = activity.countryPopup;
        if (popup != null && popup.isShowing()) {
            activity.countryPopup.dismiss();
            activity.countryPopup = null;
        }
    }
}
