/*
 * Holds the system notification service, looked up from the context given at construction.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationService {
    public final NotificationManager notificationManager;

    static {
        // Creates a set at class load without keeping any reference to it.
        new HashSet<>();
    }

    public NotificationService(Context context) {
        // The manager is looked up once, at construction.
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
