package j6;

import android.os.IBinder;

/**
 * Stands in for Play Core 1.x's binder converter (Play Core 1.x isn't served): turns a bound
 * service's binder into its interface.
 */
public interface k_2 {

    Object a(IBinder binder);
}
