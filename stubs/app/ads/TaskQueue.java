package app.ads;

import java.util.concurrent.Executor;

/** Stand-in for a Mobile Ads SDK internal executor (not served here): runs each posted task at once. */
public class TaskQueue implements Executor {
    public void post(Runnable task) {
        task.run();
    }

    @Override
    public void execute(Runnable task) {
        post(task);
    }
}
