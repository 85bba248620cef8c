/*
 * Holds the review client, a logger tagged OnRequestInstallCallback, and the completion source
 * that RequestReviewTask hands to the review service call.
 */
package review.play;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;

public final class RequestInstallCallback extends ReviewServiceCallback {

    public final InAppReviewClient service;
    public final PlayCoreLogger logger = new PlayCoreLogger("OnRequestInstallCallback");
    public final TaskCompletionSource<ReviewInfo> callback;

    public RequestInstallCallback(InAppReviewClient service,
                                  TaskCompletionSource<ReviewInfo> callback) {
        this.service = service;
        this.callback = callback;
    }
}
