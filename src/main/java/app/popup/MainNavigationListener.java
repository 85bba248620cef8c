package app.popup;

import com.google.android.material.navigation.NavigationView;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;

public class MainNavigationListener implements NavigationView.a_2 {

    public final MainActivity activity;

    /**
     * Only stores the activity reference.
     */
    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
