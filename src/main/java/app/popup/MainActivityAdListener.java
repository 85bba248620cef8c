package app.popup;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;

/**
 * Ad callback for the main activity; the event is ignored.
 */
public class MainActivityAdListener extends com.google.android.gms.ads.c_2.a_2 {

    /**
     * The activity argument is not kept, and a() does nothing.
     */
    public MainActivityAdListener(MainActivity mainActivity) {
    }

    @Override
    public void a() {
    }
}
