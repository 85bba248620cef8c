/*
 * Closes the bet grid popup if it is showing and clears the activity's reference. Later checks
 * then treat the popup as gone, and the next one must be created anew.
 */
package app.popup;

import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.SlotMachineActivity;

public class SlotMachinePopupCloseListener implements View.OnClickListener {

    public final SlotMachineActivity activity;

    public SlotMachinePopupCloseListener(SlotMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.betGridPopup != null && activity.betGridPopup.isShowing()) {
            activity.betGridPopup.dismiss();
            activity.betGridPopup = null;
        }
    }
}
