package app.ads;

/** Stand-in for a Mobile Ads SDK internal task (not served here): carries one load time to the ad service, which isn't rebuilt, so running it does nothing. */
public final class LoadReportTask implements Runnable {
    public final LoadDispatcher dispatcher;
    public final long loadMillis;

    public LoadReportTask(LoadDispatcher dispatcher, long loadMillis) {
        this.dispatcher = dispatcher;
        this.loadMillis = loadMillis;
    }

    @Override
    public void run() {
    }
}
