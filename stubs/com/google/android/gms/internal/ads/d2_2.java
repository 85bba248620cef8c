package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK internal type (not served here): what holds the attached overlay, null when none. */
public interface d2_2 {
    Object d0();
}
