package com.google.android.gms.ads.initialization;

/** Stand-in for the Mobile Ads SDK (not served here): plain, called members only. */
public interface InitializationStatus {
}
