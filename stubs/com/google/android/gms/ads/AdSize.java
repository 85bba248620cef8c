package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK (not served here): plain, called members only. */
public class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    /**
     * Width and height are dropped, unlike the SDK's AdSize, which reports them.
     */
    public AdSize(int width, int height) {
    }
}
