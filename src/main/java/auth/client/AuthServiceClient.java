/*
 * Connects to the Google Play services auth service through the GmsClient base class. The
 * constructor copies the options bundle into extras, which is returned as the extra arguments of
 * each service request. The service binder is wrapped in AuthServiceProxy under the same
 * descriptor string that getServiceDescriptor reports. requiresSignIn decides its answer from the
 * account and the required scopes in the client settings.
 */
package auth.client;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class AuthServiceClient extends GmsClient {

	public final Bundle extras;

	public AuthServiceClient(Context context, Looper looper, ClientSettings clientSettings,
			AuthProxyOptions options, ConnectionCallbacks callbacks,
			OnConnectionFailedListener onConnectionFailedListener) {
		super(context, looper, 16, clientSettings, callbacks, onConnectionFailedListener);

		// Null options produce an empty bundle, so getGetServiceRequestExtraArgs never returns
		// null.
		this.extras = options == null ? new Bundle() : new Bundle(options.zza());
	}

	@Override
	public final boolean requiresSignIn() {
		ClientSettings clientSettings = getClientSettings();
		Account account = clientSettings.getAccount();

		String name;
		if (account != null)
			name = account.name;
		else
			name = null;

		// True is only possible for an account with a non-empty name, and then only when
		// its required scopes are not empty.
		if (!TextUtils.isEmpty(name)) {
			if (clientSettings.zad().get(AuthProxy.API) != null)
				throw null;

			if (!clientSettings.getRequiredScopes().isEmpty())
				return true;
		}

		return false;
	}

	@Override
	public final IInterface createServiceInterface(IBinder binder) {
		AuthServiceProxy proxy;
		// A null binder gives a null interface.
		if (binder == null) {
			proxy = null;
		} else {
			IInterface iInterface = binder
					.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
			// queryLocalInterface finds a same-process object for this descriptor. One that is
			// already an AuthServiceProxy is reused; otherwise the remote binder is wrapped in a
			// new proxy.
			proxy = iInterface instanceof AuthServiceProxy
					? (AuthServiceProxy) iInterface
					: new AuthServiceProxy(binder);
		}

		return proxy;
	}

	@Override
	public final int getMinApkVersion() {
		return 12451000;
	}

	@Override
	public final Bundle getGetServiceRequestExtraArgs() {
		return extras;
	}

	@Override
	public final String getServiceDescriptor() {
		// Must match the descriptor passed to queryLocalInterface in createServiceInterface.
		return "com.google.android.gms.auth.api.internal.IAuthService";
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.auth.service.START";
	}

	@Override
	public final boolean usesClientTelemetry() {
		return true;
	}
}
