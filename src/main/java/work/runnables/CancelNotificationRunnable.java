package work.runnables;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Wraps service.u.cancel for one id so the call can run later.
 */
public class CancelNotificationRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationRunnable(SystemForegroundService service, int notificationId) {
		this.service = service;
		this.notificationId = notificationId;
    }

    @Override
    public void run() {
		service.u.cancel(notificationId);
    }
}
