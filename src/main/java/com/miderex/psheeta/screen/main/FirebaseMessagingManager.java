/*
 * Prepares push notifications. On Android 8.0 and later it registers the default notification
 * channel, named from string resources, at low importance, then enables Firebase Messaging
 * auto-initialization.
 */
package com.miderex.psheeta.screen.main;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;
import com.miderex.psheeta.R;

import java.util.Objects;

public class FirebaseMessagingManager {
    private Context context;

    FirebaseMessagingManager(Context context) {
        this.context = context;
    }

    public void subscribeToFirebase() {
        // Notification channels exist only from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // NotificationChannel takes (id, name, importance).
            NotificationChannel channel = new NotificationChannel(context.getResources().getString(R.string.default_notification_channel_id),
                    context.getResources().getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW);

            // requireNonNull fails at once with a NullPointerException if the service is
            // unavailable.
            Objects.requireNonNull(notificationManager).createNotificationChannel(channel);
        }
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

    }
}
