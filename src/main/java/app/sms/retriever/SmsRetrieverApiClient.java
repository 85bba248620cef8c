package app.sms.retriever;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import common.Feature;
import connection.ConnectionCallbacks;
import connection.OnConnectionFailedListener;

public final class SmsRetrieverApiClient extends com.google.android.gms.common.internal.c_2 {

    public SmsRetrieverApiClient(Context context, Looper looper, com.google.android.gms.common.internal.b_2 settings, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 126, settings, callbacks, failedListener);
    }

    @Override
    public final Feature[] r() {
        return SmsRetrieverFeatures.FEATURES;
    }

    @Override
    public final String w() {
        // Must match the descriptor queried in o() and held by SmsRetrieverServiceProxy.
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final String x() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final int g() {
        return 12451000;
    }

    @Override
    public final boolean z() {
        return true;
    }

    @Override
    public final IInterface o(IBinder iBinder) {
        SmsRetrieverServiceProxy proxy;
        SmsRetrieverServiceProxy nullProxy = null;
        if (iBinder == null) {
            proxy = nullProxy;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            if (localInterface instanceof SmsRetrieverServiceProxy) {
                proxy = (SmsRetrieverServiceProxy) localInterface;
            } else {
                proxy = new SmsRetrieverServiceProxy(iBinder);
            }
        }
        return (IInterface) proxy;
    }
}
