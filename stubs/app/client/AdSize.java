package app.client;

import android.os.Parcelable;

/** Stand-in for the Mobile Ads SDK's ad size parcel (not served here): no members are called. */
public interface AdSize extends Parcelable {
}
