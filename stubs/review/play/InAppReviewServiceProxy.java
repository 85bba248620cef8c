package review.play;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for Play Core 1.x's in-app review service proxy (Play Core 1.x isn't served): writes
 * each request into a one-way transaction on the remote binder.
 */
public final class InAppReviewServiceProxy implements InAppReviewService {

    private final IBinder binder;

    public InAppReviewServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void requestReview(String packageName, Bundle extras, ReviewServiceCallback callback)
            throws RemoteException {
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
