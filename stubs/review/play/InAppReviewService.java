package review.play;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for Play Core 1.x's in-app review service interface (Play Core 1.x isn't served): asks
 * the Play Store for a review flow for a package; the answer comes to the callback.
 */
public interface InAppReviewService extends IInterface {

    void requestReview(String packageName, Bundle extras, ReviewServiceCallback callback)
            throws RemoteException;
}
