package app.client;

import android.os.IBinder;

import app.binder.BinderProxy;

/** Stand-in for the Mobile Ads SDK's response info proxy (not served here): calls a response info in another process. */
public final class ResponseInfoProxy extends BinderProxy implements ResponseInfo {
    public ResponseInfoProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IResponseInfo", 1);
    }
}
