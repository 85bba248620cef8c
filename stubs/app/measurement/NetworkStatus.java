package app.measurement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stands in for play-services-measurement's network monitor (not served): whether the device has a
 * connected network.
 */
public class NetworkStatus {

    private final Context context;

    public NetworkStatus(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
