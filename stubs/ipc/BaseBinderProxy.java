package ipc;

import android.os.IBinder;
import android.os.Parcel;

import app.binder.BinderProxy;

/** Stand-in for the Mobile Ads SDK's base binder proxy under its other name (not served here): a call that needs no reply. */
public class BaseBinderProxy extends BinderProxy {
    public BaseBinderProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    protected final Parcel obtainData() {
        return obtainParcel();
    }

    protected final void sendTransaction(int code, Parcel data) {
        transact(code, data).recycle();
    }
}
