package app.popup;

import android.widget.Toast;

import com.selvenex.free.global.im.ActivityDemo.SlotMachineActivity;

/**
 * Helper for displaying string-resource toast messages in the slot machine UI.
 */
public final class SlotMachineToaster {

    /**
     * Show a toast with a string resource.
     *
     * @param activity the SlotMachineActivity to get resources from
     * @param resId string resource ID
     * @param context activity used to show the toast
     * @param duration toast duration
     */
    public static void showToast(SlotMachineActivity activity, int resId,
                                 SlotMachineActivity context, int duration) {
        // The text is read from activity, but context shows the toast. resId must name a string,
        // or getString throws Resources.NotFoundException.
        String msg = activity.getResources().getString(resId);
        Toast t = Toast.makeText(context, msg, duration);
        t.show();
    }
}
