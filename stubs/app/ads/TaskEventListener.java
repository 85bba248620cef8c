package app.ads;

import com.google.android.gms.internal.ads.AdLoadStage;

/** Stand-in for a Mobile Ads SDK internal listener type (not served here): told as each stage of an ad load starts, ends, fails or is skipped. */
public interface TaskEventListener {
    void onStarted(AdLoadStage type, String key);

    void onFinished(AdLoadStage type, String key);

    void onFailed(AdLoadStage type, String key, Throwable cause);

    void onSkipped(AdLoadStage type, String key);
}
