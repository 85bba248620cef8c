package com.google.android.gms.ads.rewarded;

/** Stand-in for the Mobile Ads SDK (not served here): plain, called members only. */
public interface RewardItem {
    int getAmount();

    String getType();
}
