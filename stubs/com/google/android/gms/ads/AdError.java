package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK (not served here): plain, called members only. */
public class AdError {
    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
    }
}
