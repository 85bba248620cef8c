/*
 * Wraps a context and, on Android 8.0 and later, registers a high-importance notification channel
 * when it is constructed. The NotificationManager is fetched once and cached for later callers.
 */
package app.storage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class ChannelNotifier extends ContextWrapper {
    public NotificationManager notificationManager;
    public NotificationChannel channel;

    public ChannelNotifier(Context base) {
        super(base);
        // Notification channels exist only from API 26, so older systems skip registration and
        // channel stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel("wec336912", "We Call");
        }
    }

    private void createChannel(String channelID, String channelNAME) {
        // Creating the same channel ID on each construction is allowed, and the system keeps the
        // importance from the first creation.
        channel = new NotificationChannel(channelID, channelNAME, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("this is SelveNex!");
        getNotificationManager().createNotificationChannel(channel);
    }

    public final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

}
