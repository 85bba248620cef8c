package app.ads;

/** Stand-in for a Mobile Ads SDK internal timing record (not served here): the times it is given, and the last renderer latency. */
public class TimingTracker {
    public final Object rendererLock = new Object();
    public final Object loadLock = new Object();
    public long rendererStartMillis;
    public long loadStartMillis;
    private long rendererLatencyMillis;

    public long getStartMillis() {
        synchronized (rendererLock) {
            return rendererStartMillis;
        }
    }

    public long getLoadMillis() {
        synchronized (loadLock) {
            return loadStartMillis;
        }
    }

    public synchronized void recordRendererLatency(long millis) {
        rendererLatencyMillis = millis;
    }
}
