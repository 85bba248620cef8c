/*
 * Prepares the binding to the Play Store's in-app review service for this app's package. When
 * PlayStoreCheck reports the store installed, it builds a ServiceConnector with a bind intent
 * aimed at the store package. ReviewServiceConverter turns the bound binder into the service
 * interface.
 */
package review.play;

import android.content.Context;
import android.content.Intent;

/**
 * Manages connection to the Play Store review service.
 */
public final class InAppReviewClient {

    /**
     * One static logger is shared by every client, and RequestReviewTask uses it for failed review
     * requests.
     */
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");

    public final String packageName;
    /**
     * Left null when PlayStoreCheck.isInstalled(context) returns false.
     */
    public ServiceConnector<InAppReviewService> serviceConnector;

    public InAppReviewClient(Context context) {
        this.packageName = context.getPackageName();
        // setPackage limits the bind intent to the store package, so no other app can answer it.
        if (PlayStoreCheck.isInstalled(context)) {
            Intent intent =
                    new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
                            .setPackage("com.android.vending");
            this.serviceConnector =
                    new ServiceConnector<>(
                            context,
                            LOGGER,
                            "com.google.android.finsky.inappreviewservice.InAppReviewService",
                            intent,
                            ReviewServiceConverter.FACTORY);
        }
    }
}
