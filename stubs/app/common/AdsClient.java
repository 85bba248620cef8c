package app.common;

import android.content.Context;

/**
 * Stands in for a Mobile Ads SDK client (Mobile Ads isn't served): plain, it holds its context and
 * settings.
 */
public final class AdsClient {

    public final Context context;
    public final ClientSettings settings;

    public AdsClient(Context context, ClientSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
