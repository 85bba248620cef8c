/*
 * Drives RendererTimingListener with a tracker that records renderer latencies in a list. Its
 * dispatcher's queue collects posted tasks instead of running them. The tests then check which
 * stage events record a latency and which post a load report.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.AdLoadStage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class RendererTimingListenerTest {
    private final List<Long> latencies = new ArrayList<>();
    private final List<LoadReportTask> reports = new ArrayList<>();
    /**
     * Only recordRendererLatency is overridden, so every other tracker field and method keeps its
     * own behaviour.
     */
    private final TimingTracker tracker = new TimingTracker() {
        @Override
        public synchronized void recordRendererLatency(long millis) {
            latencies.add(millis);
        }
    };
    /**
     * Posted tasks are kept in reports rather than run, so a test can read each LoadReportTask's
     * fields.
     */
    private final RendererTimingListener listener = new RendererTimingListener(tracker, new LoadDispatcher(new TaskQueue() {
        @Override
        public void post(Runnable task) {
            reports.add((LoadReportTask) task);
        }
    }));

    @Test
    public void rendererLatencyIsMeasuredFromTheTrackedStart() {
        // The tracker's renderer start is still unset here, so a renderer start records nothing.
        listener.onStarted(AdLoadStage.RENDERER, "k");
        assertTrue(latencies.isEmpty());
        // Setting the start 500 ms in the past gives the measured latency a known lower bound.
        tracker.rendererStartMillis = System.currentTimeMillis() - 500;
        listener.onStarted(AdLoadStage.SIGNALS, "k");
        listener.onStarted(AdLoadStage.RENDERER, "k");
        listener.onFailed(AdLoadStage.RENDERER, "k", new RuntimeException());
        // The second renderer start and the failure each record a latency, measured from the
        // earlier start. The first must therefore be at least 500 ms, and 5000 ms allows for a
        // slow run.
        assertEquals(2, latencies.size());
        assertTrue(latencies.get(0) >= 500 && latencies.get(0) < 5000);
        listener.onFinished(AdLoadStage.RENDERER, "k");
        // After a finished renderer stage, the tracker's start time is within the last five
        // seconds.
        assertTrue(System.currentTimeMillis() - tracker.getStartMillis() < 5000);
        // No renderer event posts a report.
        assertTrue(reports.isEmpty());
    }

    @Test
    public void aFinishedLoadStageIsTimedAndReported() {
        // Two of these three finished stages post a report. The second report carries the
        // tracker's load start time as its loadMillis.
        listener.onFinished(AdLoadStage.SERVER_TRANSACTION, "k");
        listener.onFinished(AdLoadStage.PRELOADED_LOADER, "k");
        listener.onFinished(AdLoadStage.SIGNALS, "k");
        assertEquals(2, reports.size());
        assertTrue(tracker.loadStartMillis > 0);
        assertEquals(tracker.loadStartMillis, reports.get(1).loadMillis);
    }
}
