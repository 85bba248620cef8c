/*
 * Connects to the Google Play services SMS retriever service through the GmsClient base class,
 * which calls these overrides to name, start and check the service. Once a binder arrives,
 * createServiceInterface wraps it in SmsRetrieverServiceProxy, and getApiFeatures reports the list
 * kept in SmsRetrieverFeatures.
 */
package app.sms.retriever;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class SmsRetrieverApiClient extends GmsClient {

    public SmsRetrieverApiClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 126, settings, callbacks, failedListener);
    }

    @Override
    public final Feature[] getApiFeatures() {
        // Returns the shared static array, so every caller sees the same instance.
        return SmsRetrieverFeatures.FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor queried in createServiceInterface() and held by SmsRetrieverServiceProxy.
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        SmsRetrieverServiceProxy proxy;
        // A null binder yields a null interface.
        if (iBinder == null) {
            proxy = null;
        } else {
            // When the binder lives in this process, queryLocalInterface returns the attached
            // object and it is reused as is; otherwise a new proxy wraps the remote binder.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            if (localInterface instanceof SmsRetrieverServiceProxy) {
                proxy = (SmsRetrieverServiceProxy) localInterface;
            } else {
                proxy = new SmsRetrieverServiceProxy(iBinder);
            }
        }
        return proxy;
    }
}
