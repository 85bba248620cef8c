package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for the Mobile Ads SDK's base binder proxy (not served here): writes the interface token, transacts, and hands back the reply. */
public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public BinderProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Recycles data; the caller recycles the reply. */
    protected final Parcel transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            // The SDK's base binder proxy declares RemoteException and lets it pass to the caller,
            // whereas this stub rethrows it as an unchecked exception.
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }
}
