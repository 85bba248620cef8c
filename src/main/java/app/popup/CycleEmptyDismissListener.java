/*
 * A dismiss listener with no effect, used for privacyPopup; it ignores the activity and leaves the
 * window's alpha unchanged.
 */
package app.popup;

import android.widget.PopupWindow;

import com.selvenex.free.global.im.ActivityDemo.CycleStartAcitivty;

public class CycleEmptyDismissListener implements PopupWindow.OnDismissListener {

    public CycleEmptyDismissListener(CycleStartAcitivty activity) {
    }

    @Override
    public void onDismiss() {
    }
}
