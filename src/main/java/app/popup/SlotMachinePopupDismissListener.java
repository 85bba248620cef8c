/*
 * Sets the slot machine window's alpha back to 1.0 when its popup is dismissed. The screen is then
 * shown fully opaque again, whichever way the popup was closed.
 */
package app.popup;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selvenex.free.global.im.ActivityDemo.SlotMachineActivity;

public class SlotMachinePopupDismissListener implements PopupWindow.OnDismissListener {

    public final SlotMachineActivity activity;

    public SlotMachinePopupDismissListener(SlotMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }
}
