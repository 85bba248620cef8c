package review.play;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stands in for Play Core 1.x's service request task (Play Core 1.x isn't served): a request, run
 * by execute() once the service is bound, for the task that it completes.
 */
public abstract class ServiceRequest {

    public final TaskCompletionSource<?> source;

    public ServiceRequest(TaskCompletionSource<?> source) {
        this.source = source;
    }

    public abstract void execute();
}
