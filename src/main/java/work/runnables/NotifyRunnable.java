package work.runnables;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Wraps the service's NotificationManager.notify so the call can be posted and run later with the id
 * and notification captured at construction.
 */
public class NotifyRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotifyRunnable(SystemForegroundService service, int notificationId, Notification notification) {
		this.service = service;
		this.notificationId = notificationId;
		this.notification = notification;
    }

    @Override
    public void run() {
		((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
    }
}
