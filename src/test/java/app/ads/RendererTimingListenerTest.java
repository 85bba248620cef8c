package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.i5_2;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class RendererTimingListenerTest {
    private final List<Long> latencies = new ArrayList<>();
    private final List<LoadReportTask> reports = new ArrayList<>();
    private final TimingTracker tracker = new TimingTracker() {
        @Override
        public synchronized void recordRendererLatency(long millis) {
            latencies.add(millis);
        }
    };
    private final RendererTimingListener listener = new RendererTimingListener(tracker, new LoadDispatcher(new TaskQueue() {
        @Override
        public void post(Runnable task) {
            reports.add((LoadReportTask) task);
        }
    }));

    @Test
    public void rendererLatencyIsMeasuredFromTheTrackedStart() {
        listener.onStarted(i5_2.RENDERER, "k");
        assertTrue(latencies.isEmpty());
        tracker.rendererStartMillis = System.currentTimeMillis() - 500;
        listener.onStarted(i5_2.SIGNALS, "k");
        listener.onStarted(i5_2.RENDERER, "k");
        listener.onFailed(i5_2.RENDERER, "k", new RuntimeException());
        assertEquals(2, latencies.size());
        assertTrue(latencies.get(0) >= 500 && latencies.get(0) < 5000);
        listener.onFinished(i5_2.RENDERER, "k");
        assertTrue(System.currentTimeMillis() - tracker.getStartMillis() < 5000);
        assertTrue(reports.isEmpty());
    }

    @Test
    public void aFinishedLoadStageIsTimedAndReported() {
        listener.onFinished(i5_2.SERVER_TRANSACTION, "k");
        listener.onFinished(i5_2.PRELOADED_LOADER, "k");
        listener.onFinished(i5_2.SIGNALS, "k");
        assertEquals(2, reports.size());
        assertTrue(tracker.loadStartMillis > 0);
        assertEquals(tracker.loadStartMillis, reports.get(1).loadMillis);
    }
}
