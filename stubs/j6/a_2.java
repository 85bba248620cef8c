package j6;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for Play Core 1.x's in-app review service proxy (Play Core 1.x isn't served): writes
 * each request into a one-way transaction on the remote binder.
 */
public final class a_2 implements c_2 {

    private final IBinder binder;

    public a_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void H1(String packageName, Bundle extras, d_2 callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            data.writeString(packageName);
            data.writeBundle(extras);
            data.writeStrongBinder(callback);
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
