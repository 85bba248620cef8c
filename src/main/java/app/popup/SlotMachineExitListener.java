package app.popup;

import android.content.Intent;
import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.SlotMachineActivity;

public class SlotMachineExitListener implements View.OnClickListener {

    public final SlotMachineActivity activity;

    public SlotMachineExitListener(SlotMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When switchAd is set, only the ad is shown and the activity stays open.
        // Otherwise it finishes with result code 2.
        if (activity.switchAd != null) {
            activity.switchAd.show(activity);
        } else {
            activity.isActive = Boolean.FALSE;
            Intent returnIntent = new Intent();
            activity.setResult(2, returnIntent);
            activity.finish();
        }
    }
}
