package j6;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stands in for Play Core 1.x's service request task (Play Core 1.x isn't served): a request, run
 * by a() once the service is bound, for the task that it completes.
 */
public abstract class f_2 {

    public final TaskCompletionSource<?> source;

    public f_2(TaskCompletionSource<?> source) {
        this.source = source;
    }

    public abstract void a();
}
