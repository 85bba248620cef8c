package review.play;

import android.os.IBinder;

/**
 * Stands in for Play Core 1.x's binder converter (Play Core 1.x isn't served): turns a bound
 * service's binder into its interface.
 */
public interface BinderConverter {

    Object convert(IBinder binder);
}
