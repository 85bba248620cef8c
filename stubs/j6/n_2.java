package j6;

import android.content.Context;
import android.content.Intent;

/**
 * Stands in for Play Core 1.x's connection to a Play Store service (Play Core 1.x isn't served):
 * k holds the bound service. The Play Store's services aren't here, so nothing binds and k stays
 * null.
 */
public final class n_2<T> {

    public T k;

    public n_2(Context context, g7.d_2 logger, String serviceName, Intent intent, k_2 converter) {
    }
}
