package app.ads;

import client.AdClient;

/** Stand-in for a Mobile Ads SDK internal flag holder (not served here): the renderer-timing flag, on by default. */
public final class AdsBootstrap {
    public static final AdClient.Flag rendererTimingFlag = new AdClient.Flag(true);
}
