/*
 * Sets the settings window's alpha back to 1.0 when a popup is dismissed. The screen is then fully
 * opaque again, however the popup was closed.
 */
package app.popup;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selvenex.free.global.im.ActivityDemo.SettingActivity;

public class SettingPopupDismissListener implements PopupWindow.OnDismissListener {

    public final SettingActivity activity;

    public SettingPopupDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }
}
