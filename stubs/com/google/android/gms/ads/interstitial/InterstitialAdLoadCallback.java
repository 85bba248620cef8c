package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for the Mobile Ads SDK (not served here): plain, called members only. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
