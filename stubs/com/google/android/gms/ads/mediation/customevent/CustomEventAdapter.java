package com.google.android.gms.ads.mediation.customevent;

/**
 * Stands in for the Mobile Ads SDK's custom event adapter (Mobile Ads isn't served): plain, it
 * mediates no ads.
 */
public class CustomEventAdapter {
}
