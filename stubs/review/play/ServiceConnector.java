package review.play;

import android.content.Context;
import android.content.Intent;

/**
 * Stands in for Play Core 1.x's connection to a Play Store service (Play Core 1.x isn't served):
 * service holds the bound service. The Play Store's services aren't here, so nothing binds and
 * service stays null.
 */
public final class ServiceConnector<T> {

    public T service;

    public ServiceConnector(Context context, PlayCoreLogger logger, String serviceName,
            Intent intent, BinderConverter converter) {
    }
}
