package app.ads;

import android.os.IInterface;

/** Stand-in for the Mobile Ads SDK's H5 ads event listener interface (not served here). */
public interface H5AdsEventListener extends IInterface {
    void notifyEvent(String event);
}
