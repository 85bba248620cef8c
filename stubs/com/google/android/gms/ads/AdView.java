package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Mobile Ads SDK (not served here): a banner is an empty view. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Requests nothing and fires no listener, unlike the SDK, which loads a banner.
     */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
