package com.peldelia.shout.Firebase;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification helpers for the app.
 */
public class NotificationUtils {

    // Removes every notification the app has shown
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With nothing showing, this call simply returns.
        notificationManager.cancelAll();
    }
}
