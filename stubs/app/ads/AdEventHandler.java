package app.ads;

/** Stand-in for a Mobile Ads SDK internal task type (not served here). */
public interface AdEventHandler {
    void run();
}
