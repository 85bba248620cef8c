/*
 * Holds a foreground service and a notification id; when run, it gets the NotificationManager from
 * that service and cancels that id.
 */
package work.runnables;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Wraps the service's NotificationManager.cancel for one id so the call can run later.
 */
public class CancelNotificationRunnable implements Runnable {
    public final SystemForegroundService service;
    /**
     * Must match the id the notification was posted with; cancelling an id that is not showing
     * does nothing.
     */
    public final int notificationId;

    public CancelNotificationRunnable(SystemForegroundService service, int notificationId) {
		this.service = service;
		this.notificationId = notificationId;
    }

    @Override
    public void run() {
		((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }
}
