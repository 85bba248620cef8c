package app.work.updater;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

import work.runnables.ForegroundProcessor;
import futures.FutureState;
import futures.SettableFuture;
import model.WorkSpecDao;
import model.WorkSpecDaoImpl;
import processor.ProcessorImpl;
import taskexecutor.ExecutorImpl;
import taskexecutor.TaskExecutor;
import work.ForegroundInfo;
import work.ForegroundUpdater;
import work.Logger;

/**
 * Moves a running work item into the foreground: it records the foreground info with the processor
 * and starts the foreground service, all on the task executor rather than the caller's thread.
 */
public class WorkForegroundUpdater implements ForegroundUpdater {
    static {
        Logger.createTag("WMFgUpdater");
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
        workSpecDao = workDatabase.q();
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(final Context context,
                                                     final UUID id,
                                                     final ForegroundInfo foregroundInfo) {

        // Completes with null on success, or with whatever any step throws.
        final SettableFuture<Void> future = new SettableFuture<>();
        ((ExecutorImpl) taskExecutor).executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A cancelled future skips all work but still reaches future.set(null) below.
                    if (!(future.value instanceof FutureState.Cancellation)) {
                        String workSpecId = id.toString();
                        androidx.work.f_2 workSpec = ((WorkSpecDaoImpl) workSpecDao).getWorkSpec(workSpecId);
                        // Fails the future with IllegalStateException when no work spec is stored
                        // for this id or b() returns true.
                        if (workSpec == null || workSpec.b()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() "
                                    + "must complete before a ListenableWorker signals completion of "
                                    + "work by returning an instance of Result.");
                        }
                        ((ProcessorImpl) foregroundProcessor).setForeground(workSpecId, foregroundInfo);
                        Intent intent = androidx.work.impl.foreground.a_2.b(
                                context,
                                workSpecId,
                                foregroundInfo);
                        // The service is started only after the processor has recorded the
                        // foreground info.
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable throwable) {
                    future.setException(throwable);
                }
            }
        });

        return future;
    }
}
