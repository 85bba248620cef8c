/*
 * Asks the connected review service for review information for the app's package. The reply goes
 * to a RequestInstallCallback built from the same client and completion source. A RemoteException
 * is logged and fails that completion source.
 */
package review.play;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Requests the review flow from the connected review service.
 */
public final class RequestReviewTask extends ServiceRequest {

    public final InAppReviewClient service;
    public final TaskCompletionSource<ReviewInfo> callback;

    public RequestReviewTask(InAppReviewClient service,
                             TaskCompletionSource<ReviewInfo> callback,
                             TaskCompletionSource<ReviewInfo> taskCompletionSource) {
        // The superclass receives the first source, while the field keeps the second. Only the
        // second is passed to the callback and failed on error.
        super(callback);
        this.service = service;
        this.callback = taskCompletionSource;
    }

    @Override
    public final void execute() {
        try {
            InAppReviewClient svc = service;
            // Relies on serviceConnector being set, which InAppReviewClient does only when
            // PlayStoreCheck.isInstalled returned true.
            svc.serviceConnector.service.requestReview(svc.packageName,
                    ModuleVersions.extras("review"), new RequestInstallCallback(service, callback));
        } catch (RemoteException e) {
            InAppReviewClient.LOGGER.error(e,
                    "error requesting in-app review for %s", service.packageName);
            // trySetException does nothing if the source was already completed.
            callback.trySetException(new RuntimeException(e));
        }
    }
}
