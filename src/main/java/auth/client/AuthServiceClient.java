package auth.client;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.common.internal.b_2;
import com.google.android.gms.common.internal.c_2;

import auth.api.AuthApi;
import auth.api.AuthApiOptions;

import client.callbacks.ConnectionCallbacks;
import client.callbacks.OnConnectionFailedListener;

public final class AuthServiceClient extends c_2 {

	public final Bundle extras;

	public AuthServiceClient(Context context, Looper looper, b_2 clientSettings,
			AuthApiOptions options, ConnectionCallbacks callbacks,
			OnConnectionFailedListener onConnectionFailedListener) {
		super(context, looper, 16, clientSettings, callbacks, onConnectionFailedListener);

		// Copies the option extras into a new Bundle, or starts with an empty Bundle when options
		// is null.
		this.extras = options == null ? new Bundle() : new Bundle(options.extras);
	}

	@Override
	public final boolean m() {
		b_2 clientSettings = this.y;
		Account account = clientSettings.a;

		String name;
		if (account != null)
			name = account.name;
		else
			name = null;

		// True is only possible for an account with a non-empty name, and then only when
		// clientSettings.b is not empty.
		if (!TextUtils.isEmpty(name)) {
			if (clientSettings.d.get(AuthApi.KEY) != null)
				throw null;

			if (!clientSettings.b.isEmpty())
				return true;
		}

		return false;
	}

	@Override
	public final IInterface o(IBinder binder) {
		AuthServiceProxy proxy;
		// A null binder yields null; a same-process interface of the right type is reused,
		// otherwise the binder is wrapped in a new AuthServiceProxy.
		if (binder == null) {
			proxy = null;
		} else {
			IInterface iInterface = binder
					.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
			proxy = iInterface instanceof AuthServiceProxy
					? (AuthServiceProxy) iInterface
					: new AuthServiceProxy(binder);
		}

		return proxy;
	}

	@Override
	public final int g() {
		return 12451000;
	}

	@Override
	public final Bundle t() {
		return extras;
	}

	@Override
	public final String w() {
		// Must match the descriptor passed to queryLocalInterface in o.
		return "com.google.android.gms.auth.api.internal.IAuthService";
	}

	@Override
	public final String x() {
		return "com.google.android.gms.auth.service.START";
	}

	@Override
	public final boolean z() {
		return true;
	}
}
