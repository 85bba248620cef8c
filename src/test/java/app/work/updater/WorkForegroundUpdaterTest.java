/*
 * Checks that WorkForegroundUpdater promotes only work that has not finished. An in-memory
 * WorkDatabase holds one enqueued and one succeeded WorkSpec. A recording ForegroundProcessor and
 * an inline task executor make every call complete on the test thread. For the running work, the
 * updater asks the processor to start foreground and starts SystemForegroundService with the work
 * id. For the finished work, the future fails with IllegalStateException and the processor is not
 * called.
 */
package app.work.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import androidx.work.ForegroundInfo;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkForegroundUpdaterTest {

    @Test
    public void startsForegroundOnlyForUnfinishedWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The true argument asks for an in-memory database, and Runnable::run runs its queries on
        // the calling thread.
        WorkDatabase database = WorkDatabase.create(app, Runnable::run, true);
        UUID running = UUID.randomUUID();
        UUID done = UUID.randomUUID();
        // A new WorkSpec starts in the ENQUEUED state, which counts as unfinished.
        database.workSpecDao().insertWorkSpec(new WorkSpec(running.toString(), "Worker"));
        WorkSpec finished = new WorkSpec(done.toString(), "Worker");
        // SUCCEEDED is a finished state, so this work must be refused.
        finished.state = WorkInfo.State.SUCCEEDED;
        database.workSpecDao().insertWorkSpec(finished);
        List<String> started = new ArrayList<>();
        ForegroundProcessor processor = new ForegroundProcessor() {
            public void startForeground(String workSpecId, ForegroundInfo info) { started.add(workSpecId); }
            public void stopForeground(String workSpecId) { }
        };
        // With the inline executor, each future is already settled when get() is called, so no
        // waiting or looper idling is needed.
        WorkForegroundUpdater updater = new WorkForegroundUpdater(database, processor, new WorkManagerTaskExecutor(Runnable::run));
        ForegroundInfo info = new ForegroundInfo(5, new Notification());

        assertNull(updater.setForegroundAsync(app, running, info).get());
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(SystemForegroundService.class.getName(), intent.getComponent().getClassName());
        assertEquals(running.toString(), intent.getStringExtra("KEY_WORKSPEC_ID"));
        assertTrue(assertThrows(ExecutionException.class, () -> updater.setForegroundAsync(app, done, info).get())
                .getCause() instanceof IllegalStateException);
        // Only the running id is recorded, which shows the finished work never reached the
        // processor.
        assertEquals(List.of(running.toString()), started);
        database.close();
    }
}
