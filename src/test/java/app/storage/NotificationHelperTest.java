/*
 * Builds a notification with NotificationHelper, posts it under id 1001, and checks its channel,
 * its custom view and its tap action. The content view is inflated into a throwaway activity so it
 * can be captured. The content PendingIntent is then sent, and Robolectric records the activity it
 * would start.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.widget.FrameLayout;

import com.selvenex.free.global.im.ActivityDemo.CycleStartAcitivty;
import com.selvenex.free.global.im.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationHelperTest {
    @Test
    public void postedNotificationOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper helper = new NotificationHelper(app);
        // The id passed to notify is the key used to fetch the same notification back from the
        // shadow manager.
        helper.getNotificationManager().notify(1001, helper.buildNotification("Points", "120 points").build());
        Notification posted = shadowOf(helper.getNotificationManager()).getNotification(1001);
        assertEquals("wc336912", posted.getChannelId());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        // RemoteViews.apply inflates the remote layout into a real view with the frame as its
        // parent, so it can be drawn and saved.
        frame.addView(posted.contentView.apply(host, frame));
        host.setContentView(frame);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.save("notification");

        // The PendingIntent starts its activity through the application, so the started intent is
        // read from the application's shadow rather than the host activity's.
        posted.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CycleStartAcitivty.class.getName(), opened.getComponent().getClassName());
    }
}
