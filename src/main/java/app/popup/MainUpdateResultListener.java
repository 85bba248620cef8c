package app.popup;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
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
    public void onSuccess(AppUpdateInfo result) {
        AppUpdateInfo info = result;
        // Acts only when an update is available (2) and the immediate type (1) is allowed. Any
        // other result is ignored.
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
            try {
                activity.updateManager.startUpdateFlowForResult(info, 1, activity, 9001);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
