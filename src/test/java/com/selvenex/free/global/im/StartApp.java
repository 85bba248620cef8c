/*
 * Boots the app as a device would, in order: the server, the two manifest content providers, then
 * the launcher activity resolved from the package's launch intent. Two seconds of main-looper time
 * then let delayed work run before the screen is captured and its path printed.
 */
package com.selvenex.free.global.im;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): Robolectric hosts the app, MyApplication first, then the
 * manifest's launcher activity, with the server replacement started and the app pointed at
 * it; each screen it reaches is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at start: Firebase's sets up the default FirebaseApp,
        // lifecycle-process's lets ProcessLifecycleOwner follow the activities.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so this needs no change if the
        // launcher activity changes; asSubclass throws ClassCastException if that class isn't an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        // idleFor moves the paused looper's clock on by two seconds and runs every task due within
        // that span, delayed posts included.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("Saved " + Screens.save("splash").getAbsolutePath());
    }
}
