/*
 * Holds a shared notification channel in a static field, plus a single instance.
 */
package app.notification;

import android.app.NotificationChannel;

public final class NotificationChannelHolder {
    public static NotificationChannel channel;
    public static final NotificationChannelHolder instance = new NotificationChannelHolder();
}
