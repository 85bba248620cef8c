package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK internal type (not served here): no members are called. */
public class p4_2 {
}
