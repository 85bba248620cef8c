package review.play;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Converts the bound service binder into the in-app review service interface,
 * using the local implementation when one is available.
 */
public final class ReviewServiceConverter implements BinderConverter {

    public static final BinderConverter FACTORY = new ReviewServiceConverter();

    @Override
    public final Object convert(IBinder binder) {
        InAppReviewService service;
        // A null binder gives null, not a proxy.
        if (binder == null) {
            service = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            // A binder in the same process returns its local object. Otherwise the remote binder
            // is wrapped in a proxy.
            service = local instanceof InAppReviewService ? (InAppReviewService) local
                    : new InAppReviewServiceProxy(binder);
        }
        return service;
    }
}
