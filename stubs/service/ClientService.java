package service;

import android.os.Handler;

import com.google.android.gms.signin.internal.zae;
import com.google.android.gms.signin.internal.zak;

import app.aidl.ClientCallbackStub;
import app.client.ClientTask;

/**
 * Stands in for play-services-base's sign-in coordinator (common.api.internal.zact), whose handler
 * is private there: the sign-in callbacks binder that hands each sign-in result to its handler.
 * Google sign-in isn't rebuilt here.
 */
public class ClientService extends ClientCallbackStub implements zae {

    public final Handler handler;

    public ClientService(Handler handler) {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
        this.handler = handler;
    }

    @Override
    public void zab(zak event) {
        handler.post(new ClientTask(this, event));
    }
}
