package app.ads;

import com.google.android.gms.internal.ads.i5_2;

/** Stand-in for a Mobile Ads SDK internal listener type (not served here): told as each stage of an ad load starts, ends, fails or is skipped. */
public interface TaskEventListener {
    void onStarted(i5_2 type, String key);

    void onFinished(i5_2 type, String key);

    void onFailed(i5_2 type, String key, Throwable cause);

    void onSkipped(i5_2 type, String key);
}
