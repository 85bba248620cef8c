/*
 * Wraps the remote SMS retriever service binder so GmsClient can hold it as an IInterface;
 * asBinder hands that binder back, and the class defines no calls of its own.
 */
package app.sms.retriever;

import android.os.IBinder;
import android.os.IInterface;

public final class SmsRetrieverServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;


    public SmsRetrieverServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }


    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
