/*
 * Drives the main screen under Robolectric with native graphics. It starts the local server
 * replacement, initialises MMKV, builds MainActivity, opens the navigation drawer and triggers the
 * settings item. It then checks that the next started activity is SettingActivity. At the end the
 * server is stopped and the system property for ApiRequestTask is cleared, so later tests in the
 * same JVM start fresh.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.ActivityDemo.SettingActivity;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.Screens;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.util.ApiRequestTask;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainNavigationListenerTest {
    @Test
    public void drawerItemOpensItsScreen() throws Exception {
        AppServer server = AppServer.start();
        // MMKV is initialised before setup() so that storage is ready when the activity's
        // lifecycle runs.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening without animation and then idling the main looper lets the drawer settle fully
        // before the screenshot is saved.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save("drawer");
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction with flags 0 invokes the menu item as a tap would, so the
        // drawer's navigation listener handles it.
        nav.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        server.stop();
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }
}
