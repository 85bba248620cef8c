package app.popup;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;

/**
 * Listener for app update results in MainActivity.
 */
public class MainUpdateResultListener implements OnSuccessListener<AppUpdateInfo> {

    public final MainActivity activity;

    public MainUpdateResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Acts only when an update is available and the immediate type is allowed. Any
        // other result is ignored.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            try {
                activity.updateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE,
                        activity, 9001);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
