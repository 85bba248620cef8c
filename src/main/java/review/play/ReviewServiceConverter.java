package review.play;

import android.os.IBinder;
import android.os.IInterface;

import j6.k_2;

/**
 * Converts the bound service binder into the in-app review service interface,
 * using the local implementation when one is available.
 */
public final class ReviewServiceConverter implements k_2 {

    public static final k_2 FACTORY = new ReviewServiceConverter();

    @Override
    public final Object a(IBinder binder) {
        j6.c_2 service;
        // A null binder gives null, not a proxy.
        if (binder == null) {
            service = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            // A binder in the same process returns its local object. Otherwise the remote binder
            // is wrapped in a proxy.
            service = local instanceof j6.c_2 ? (j6.c_2) local : new j6.a_2(binder);
        }
        return service;
    }
}
