/*
 * Holds the TaskCompletionSource that the stub completes when the service sends its Status under
 * transaction code 1.
 */
package app.sms.retriever;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SmsRetrieverResultCallbackImpl extends SmsRetrieverResultCallback {

    public final TaskCompletionSource<Void> callback;

    public SmsRetrieverResultCallbackImpl(TaskCompletionSource<Void> callback) {
        super();
        this.callback = callback;
    }
}
