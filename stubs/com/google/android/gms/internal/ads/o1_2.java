package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK internal type (not served here): its selector picks nothing here. */
public class o1_2 {
    public o1_2(int kind) {
    }
}
