package app.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for play-services-base's parcel reader (internal.base.zac), untyped there: reads a
 * parcelable written behind a non-zero presence int, or null.
 */
public final class ParcelHelper {

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
