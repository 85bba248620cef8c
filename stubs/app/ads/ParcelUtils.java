package app.ads;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Mobile Ads SDK's parcel helpers (not served here): how binder calls write interfaces and parcelables. */
public final class ParcelUtils {
    public static void writeObject(Parcel data, IInterface object) {
        data.writeStrongBinder(object == null ? null : object.asBinder());
    }

    /** A 1 and the parcelable's fields, or a 0 for null. */
    public static void writeParcelable(Parcel data, Parcelable parcelable) {
        if (parcelable == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            parcelable.writeToParcel(data, 0);
        }
    }
}
