package review.play;

import android.content.Context;
import android.content.Intent;

import j6.n_2;
import j6.q_2;

/**
 * Manages connection to the Play Store review service.
 */
public final class InAppReviewClient {

    public static final g7.d_2 LOGGER = new g7.d_2("ReviewService");

    public final String packageName;
    /**
     * Left null when q_2.a(context) returns false.
     */
    public n_2<j6.c_2> serviceConnector;

    public InAppReviewClient(Context context) {
        // Read once here. Every request sends this package name.
        this.packageName = context.getPackageName();
        if (q_2.a(context)) {
            Intent intent =
                    new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
                            .setPackage("com.android.vending");
            this.serviceConnector =
                    new n_2<>(
                            context,
                            LOGGER,
                            "com.google.android.finsky.inappreviewservice.InAppReviewService",
                            intent,
                            ReviewServiceConverter.FACTORY);
        }
    }
}
