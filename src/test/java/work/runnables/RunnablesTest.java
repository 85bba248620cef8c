/*
 * Tests three runnables against real WorkManager pieces under Robolectric. NotifyRunnable and
 * CancelNotificationRunnable must post and then cancel notification 7 through the
 * SystemForegroundService's NotificationManager. ForegroundUpdateRunnable is run for a stored spec
 * with constraints, a stored spec without constraints and an id that isn't stored, and must leave
 * only the constrained spec in the dispatcher's tracked map.
 */
package work.runnables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RunnablesTest {

    @Test
    public void notifyThenCancelReachTheNotificationManager() {
        SystemForegroundService service = Robolectric.buildService(SystemForegroundService.class).get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();

        // Both runnables run directly on the test thread, and the shadow NotificationManager
        // records what notify and cancel did under id 7.
        new NotifyRunnable(service, 7, notification).run();
        assertSame(notification, shadowOf(manager).getNotification(7));
        new CancelNotificationRunnable(service, 7).run();
        assertNull(shadowOf(manager).getNotification(7));
    }

    @Test
    public void dispatcherTracksOnlyStoredSpecsWithConstraints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runnable::run makes background tasks run on the calling thread, so database writes and
        // dispatcher work finish before the next line.
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
        // The trailing true is WorkManagerImpl's useTestDatabase flag, which gives an in-memory
        // database that is fresh for this test.
        WorkManagerImpl workManager = new WorkManagerImpl(app,
                new Configuration.Builder().setExecutor(Runnable::run).build(), executor, true);
        WorkDatabase database = workManager.getWorkDatabase();
        WorkSpec constrained = new WorkSpec("constrained", "Worker");
        // Requiring charging gives this spec constraints, while the spec named free keeps
        // WorkSpec's default of Constraints.NONE.
        constrained.constraints = new Constraints.Builder().setRequiresCharging(true).build();
        database.workSpecDao().insertWorkSpec(constrained);
        database.workSpecDao().insertWorkSpec(new WorkSpec("free", "Worker"));
        // This constructor isn't accessible from here, so reflection opens it; it lets the test
        // hand in its own WorkConstraintsTracker.
        Constructor<SystemForegroundDispatcher> constructor = SystemForegroundDispatcher.class.getDeclaredConstructor(
                Context.class, WorkManagerImpl.class, WorkConstraintsTracker.class);
        constructor.setAccessible(true);
        SystemForegroundDispatcher dispatcher = constructor.newInstance(app, workManager,
                new WorkConstraintsTracker(app, executor, null));

        for (String id : new String[] {"constrained", "free", "missing"}) {
            new ForegroundUpdateRunnable(dispatcher, database, id).run();
        }
        // mWorkSpecById is private, so reflection reads it; its key set is the ids the dispatcher
        // is tracking.
        Field tracked = SystemForegroundDispatcher.class.getDeclaredField("mWorkSpecById");
        tracked.setAccessible(true);
        assertEquals(Set.of("constrained"), ((Map<?, ?>) tracked.get(dispatcher)).keySet());
    }
}
