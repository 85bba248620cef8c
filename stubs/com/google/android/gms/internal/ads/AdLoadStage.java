package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK internal enum (not served here): the stages of an ad load that the code names. */
public enum AdLoadStage {
    SIGNALS,
    SERVER_TRANSACTION,
    PRELOADED_LOADER,
    RENDERER
}
