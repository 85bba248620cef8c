/*
 * Handles the close button of the terms popup: it dismisses termsPopup if it is showing, clears
 * the field, then finishes CycleStartAcitivty.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.selvenex.free.global.im.ActivityDemo.CycleStartAcitivty;

public class CycleCloseClick implements View.OnClickListener {

    public final CycleStartAcitivty activity;

    public CycleCloseClick(CycleStartAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupWindow popup = activity.termsPopup;
        // The isShowing check avoids dismissing a popup that is already gone.
        if (popup != null && popup.isShowing()) {
            activity.termsPopup.dismiss();
            activity.termsPopup = null;
        }
        activity.finish();
    }
}
