package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for the Mobile Ads SDK (not served here): plain, called members only. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
