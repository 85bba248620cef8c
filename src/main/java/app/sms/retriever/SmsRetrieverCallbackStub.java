/*
 * Receives the SMS retriever service's result over Binder and completes a task with it.
 * Transaction code 1 carries an optional Status, which the stub reads and hands to the
 * TaskCompletionSource held by SmsRetrieverResultCallbackImpl, so the stub expects to be that
 * subclass.
 */
package app.sms.retriever;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;

public class SmsRetrieverCallbackStub extends Binder implements IInterface {
    public SmsRetrieverCallbackStub(String str) {
        // Registers this object under the descriptor, so that enforceInterface and
        // queryLocalInterface match it.
        this.attachInterface(this, str);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean bool;
        // LAST_CALL_TRANSACTION (0xFFFFFF) is the last user transaction code in Binder. Codes
        // above it are system transactions offered to Binder first. Codes up to it must carry
        // this interface's descriptor, or enforceInterface throws.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            bool = super.onTransact(code, data, reply, flags);
            if (bool) {
                return true;
            }
        } else {
            String descriptor = this.getInterfaceDescriptor();
            data.enforceInterface(descriptor);
        }

        SmsRetrieverResultCallback callback = (SmsRetrieverResultCallback) this;
        if (code != 1) {
            // Any code other than 1 reports false, which leaves the transaction unhandled.
            bool = false;
        } else {
            Parcelable.Creator<Status> creator = Status.CREATOR;
            // A leading zero int marks an absent Status, passed on as null; any other value means
            // a Status parcel follows.
            Status status = data.readInt() == 0 ? null : ((Status) creator.createFromParcel(data));
            TaskUtil.setResultOrApiException(status, null, ((SmsRetrieverResultCallbackImpl) callback).callback);
            bool = true;
        }

        return bool;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
