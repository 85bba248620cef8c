/*
 * Lets a running WorkManager job move into the foreground. setForegroundAsync returns a future at
 * once and does the work on the task executor's background thread. It checks the stored work
 * state, has the ForegroundProcessor start the job in the foreground, and sends
 * SystemForegroundDispatcher's notify intent. Success or any failure reaches the caller only
 * through the returned future.
 */
package app.work.updater;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class WorkForegroundUpdater implements ForegroundUpdater {
    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public final WorkSpecDao workSpecDao;
    public final TaskExecutor taskExecutor;
    public final ForegroundProcessor foregroundProcessor;

    public WorkForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundProcessor foregroundProcessor,
            TaskExecutor workTaskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = workTaskExecutor;
        // Only the WorkSpecDao is kept from the database, to look up work state.
        workSpecDao = workDatabase.workSpecDao();
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(final Context context,
                                                     final UUID id,
                                                     final ForegroundInfo foregroundInfo) {

        final SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.executeOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A future cancelled before the task runs skips all work, and the later set
                    // then has no effect.
                    if (!future.isCancelled()) {
                        String workSpecId = id.toString();
                        WorkInfo.State state = workSpecDao.getState(workSpecId);
                        // Fails the future with IllegalStateException when no work spec is stored
                        // for this id or its state is finished.
                        if (state == null || state.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() "
                                    + "must complete before a ListenableWorker signals completion of "
                                    + "work by returning an instance of Result.");
                        }
                        // Puts the job in the foreground through the processor first, then sends
                        // the notify intent through startService.
                        foregroundProcessor.startForeground(workSpecId, foregroundInfo);
                        Intent intent = SystemForegroundDispatcher.createNotifyIntent(
                                context,
                                workSpecId,
                                foregroundInfo);
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable throwable) {
                    // Catching Throwable routes the IllegalStateException and any start failure
                    // into the future rather than letting them escape on the executor thread.
                    future.setException(throwable);
                }
            }
        });

        return future;
    }
}
