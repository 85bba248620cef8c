package review.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the callback with a null result whenever any result is received.
 */
public final class ReviewResultReceiver extends ResultReceiver {

    public final TaskCompletionSource<Void> callback;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource<Void> callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        // resultCode and resultData are ignored, so every result completes callback with null.
        callback.trySetResult(null);
    }
}
