package app.ads;

import android.util.Log;

/**
 * Stands in for the Mobile Ads SDK's logger (Mobile Ads isn't served): logs errors under its tag.
 */
public final class AdLog {

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
