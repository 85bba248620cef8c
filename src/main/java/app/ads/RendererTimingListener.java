/*
 * Turns ad-load stage events into timings on a TimingTracker, and does nothing while the renderer
 * timing flag is off. Finishing RENDERER stores the current time in rendererStartMillis. A later
 * start or failure of RENDERER records the current time minus getStartMillis() as renderer
 * latency. Finishing PRELOADED_LOADER or SERVER_TRANSACTION stores a load timestamp and posts a
 * LoadReportTask carrying the tracker's load time to the dispatcher. Skipped stages are ignored.
 */
package app.ads;

import client.AdClient;
import com.google.android.gms.internal.ads.AdLoadStage;
import core.AdServices;

public final class RendererTimingListener implements TaskEventListener {
  public final TimingTracker timingTracker;
  public final LoadDispatcher loadDispatcher;

  public RendererTimingListener(TimingTracker timingTracker, LoadDispatcher loadDispatcher) {
    this.timingTracker = timingTracker;
    this.loadDispatcher = loadDispatcher;
  }

  @Override
  public final void onStarted(AdLoadStage type, String key) {
    // A start value of zero counts as unset, so no latency is recorded; with a start of 1000 and a
    // current time of 1250, the latency recorded is 250.
    if ((Boolean)AdClient.instance.flags.get(AdsBootstrap.rendererTimingFlag) && AdLoadStage.RENDERER == type && this.timingTracker.getStartMillis() != 0L) {
      this.timingTracker.recordRendererLatency(AdServices.instance.clock.currentTime() - this.timingTracker.getStartMillis());
    }
  }

  @Override
  public final void onFinished(AdLoadStage type, String key) {
    if ((Boolean)AdClient.instance.flags.get(AdsBootstrap.rendererTimingFlag)) {
      if (AdLoadStage.RENDERER == type) {
        TimingTracker timingTracker = this.timingTracker;
        long now = AdServices.instance.clock.currentTime();
        // The write happens under the tracker's monitor and then its renderer lock, taken in that
        // order.
        synchronized (timingTracker) {
          synchronized (timingTracker.rendererLock) {
            timingTracker.rendererStartMillis = now;
          }
        }
      } else if (AdLoadStage.PRELOADED_LOADER == type || AdLoadStage.SERVER_TRANSACTION == type) {
        TimingTracker timingTracker = this.timingTracker;
        long now = AdServices.instance.clock.currentTime();
        synchronized (timingTracker) {
          synchronized (timingTracker.loadLock) {
            timingTracker.loadStartMillis = now;
          }
        }
        LoadDispatcher loadDispatcher = this.loadDispatcher;
        // The load time is read after loadStartMillis is updated. The dispatcher's executor is
        // cast to TaskQueue, so any other executor type throws ClassCastException.
        long loadMillis = this.timingTracker.getLoadMillis();
        ((TaskQueue) loadDispatcher.executor).post(new LoadReportTask(loadDispatcher, loadMillis));
      }
    }
  }

  @Override
  public final void onFailed(AdLoadStage type, String key, Throwable cause) {
    if ((Boolean)AdClient.instance.flags.get(AdsBootstrap.rendererTimingFlag) && AdLoadStage.RENDERER == type) {
      if (this.timingTracker.getStartMillis() != 0L) {
        this.timingTracker.recordRendererLatency(AdServices.instance.clock.currentTime() - this.timingTracker.getStartMillis());
      }
    }
  }

  @Override
  public final void onSkipped(AdLoadStage type, String key) {
  }
}
