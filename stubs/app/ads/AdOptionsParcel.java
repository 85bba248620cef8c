package app.ads;

import android.os.IInterface;

/** Stand-in for a Mobile Ads SDK internal binder interface (not served here): passed over binder, no members are called. */
public interface AdOptionsParcel extends IInterface {
}
