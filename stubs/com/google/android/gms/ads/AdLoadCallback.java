package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK (not served here): plain, called members only. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
