// Stand-in for the maker's push message handler: posts each push as a notification that opens the
// app's launch activity.
package com.syvitia.sdk.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public abstract class IGGPushMessageHandler {
    private static final String CHANNEL_ID = "push";
    private final Context context;

    public IGGPushMessageHandler(Context context) {
        this.context = context;
    }

    protected abstract String notificationTitle();

    protected abstract int notificationIcon();

    public boolean handle(String content, String messageBody) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            return generateNotification(context, notificationTitle(), content, messageBody,
                    Class.forName(launch.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    protected boolean generateNotification(Context context, String title, String content, String messageBody, Class<?> resultClz) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = new Intent(context, resultClz).putExtra("message", messageBody);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(notificationIcon())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        manager.notify((int) System.currentTimeMillis(), notification);
        return true;
    }
}
