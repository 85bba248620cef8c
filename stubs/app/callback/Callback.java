package app.callback;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for a Mobile Ads SDK internal load callback (not served here): what ResponseCallback hands on. */
public interface Callback {
    void onSuccess(LoadAdError error);

    void onFailure(Object token);
}
