package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK (not served here): plain, called members only. */
public class ResponseInfo {
    private final app.client.ResponseInfo info;

    public ResponseInfo(app.client.ResponseInfo info) {
        this.info = info;
    }
}
