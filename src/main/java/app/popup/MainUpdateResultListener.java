package app.popup;

import android.content.IntentSender;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;

/**
 * Listener for app update results in MainActivity.
 */
public class MainUpdateResultListener implements n6.c_2 {

    public final MainActivity activity;

    public MainUpdateResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object result) {
        d6.a_2 info = (d6.a_2) result;
        // Acts only when o() is 2 and j(...) returns something for type 1. Any other result is
        // ignored.
        if (info.o() == 2 && info.j(d6.c_2.c(1)) != null) {
            try {
                activity.updateManager.b(info, 1, activity, 9001);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
