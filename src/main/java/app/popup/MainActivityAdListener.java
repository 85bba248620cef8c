package app.popup;

import com.google.android.gms.ads.VideoController;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;

/**
 * Ad callback for the main activity; the event is ignored.
 */
public class MainActivityAdListener extends VideoController.VideoLifecycleCallbacks {

    /**
     * The activity argument is not kept, and onVideoEnd() does nothing.
     */
    public MainActivityAdListener(MainActivity mainActivity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
