/*
 * Builds high-priority notifications that open CycleStartAcitivty when tapped and show their text
 * in a custom layout. On Android 8.0 and later the constructor registers the wc336912 channel,
 * which buildNotification then names, so notifications built here go to a channel that already
 * exists.
 */
package app.storage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.selvenex.free.global.im.ActivityDemo.CycleStartAcitivty;
import com.selvenex.free.global.im.R;

public class NotificationHelper extends ContextWrapper {
    public NotificationManager nm;
    public NotificationChannel channel;
    /**
     * The same object as the base context; it builds the Intent and the PendingIntent.
     */
    public Context context;

    public NotificationHelper(Context base) {
        super(base);
        this.context = base;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel("wc336912", "We Call");
        }
    }

    /**
     * 创建通知通道
     */
    private void createChannel(String channelID, String channelNAME) {
        channel = new NotificationChannel(channelID, channelNAME, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("this is We Call!");
        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * 获取通知管理器
     */
    public final NotificationManager getNotificationManager() {
        if (nm == null) {
            nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return nm;
    }

    /**
     * 构建普通通知
     */
    public NotificationCompat.Builder buildNotification(String title, String content) {
        //配置Intent
        Intent intent = new Intent(context, CycleStartAcitivty.class);
        // Request code 0 with the same intent gives every notification from this helper one shared
        // PendingIntent; FLAG_IMMUTABLE stops receivers from changing it and is required from API
        // 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);


        //创建通知栏
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
        //设置通知栏样式
        NotificationCompat.Builder builder;
        // Before API 26 the builder's priority sets how prominent the notification is; from API 26
        // the channel's importance does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this, "wc336912");
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
        } else {
            builder = new NotificationCompat.Builder(this, (String) null);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setContentIntent(pendingIntent);
        }
        // Title and text are left empty because the custom RemoteViews carries them.
        builder.setContentTitle("");
        builder.setContentText("");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.notify_icon);
        // The title argument goes to the title view and the content argument to the time view.
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.time, content);
        remoteViews.setTextViewText(R.id.discription, "SelveNex");
        //设置点击效果
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setContent(remoteViews);
        return builder;
    }

}
