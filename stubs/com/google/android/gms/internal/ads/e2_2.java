package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK internal type (not served here): an overlay that r() takes down. */
public interface e2_2 {
    void r();
}
