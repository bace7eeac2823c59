package org.app.batterydukan.ui.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.app.batterydukan.ui.main.home.HomeActivity;
import org.app.batterydukan.ui.main.onboard.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notification.NotificationChannelHolder;
import testing.StandIn;

/**
 * Job 22: a data message, delivered as FCM delivers it, becomes a notification on the app's
 * channel; tapping it opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final NotificationManager notifications = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void freshDevice() {
        // The app keeps the channel it made for the life of its process; each test is a new device.
        NotificationChannelHolder.channel = null;
    }

    /**
     * Delivers a high-priority data message as FCM does, to Firebase's receiver, which hands it to
     * the app's messaging service; the service is then started as Android starts it. Returns the
     * notification shown.
     */
    private Notification push(String title, String body) {
        Application app = RuntimeEnvironment.getApplication();
        // The package limits delivery to this app's receivers; the foreground flag matches the
        // delivery of a high-priority message.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("from", "sender@fcm.googleapis.com").putExtra("body", body);
        if (title != null) {
            message.putExtra("title", title);
        }
        app.sendBroadcast(message);
        // Firebase's receiver starts the messaging service asynchronously; wait until a started
        // service is recorded.
        StandIn.waitFor("the messaging service's start", () -> shadowOf(app).peekNextStartedService() != null);
        // Robolectric only records started services, so the service is built from the recorded
        // intent and its start command is run once (start id 1).
        Robolectric.buildService(MyFirebaseMessagingService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        StandIn.waitFor("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // Exactly one: a message shown twice would fail here.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    private static String opens(Notification notification) {
        // The saved intent is the one the PendingIntent wraps, which a tap would launch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        return tap.getComponent().getClassName();
    }

    @Test
    public void pushForASignedInTraderShowsAndOpensHome() throws Exception {
        StandIn.signIn("9000000001");
        // Asks for the instance token first; the result is not used.
        FirebaseInstanceId.getInstance().getInstanceId(); // the token the login screen sends
        Notification shown = push("New stock", "Voltmax batteries are back");
        assertEquals("battery_notification", shown.getChannelId());
        // The @Before reset makes the service create this channel itself.
        assertNotNull(notifications.getNotificationChannel("battery_notification"));
        assertEquals("New stock", shadowOf(shown).getContentTitle());
        assertEquals("Voltmax batteries are back", shadowOf(shown).getContentText());
        assertEquals(HomeActivity.class.getName(), opens(shown));
    }

    @Test
    public void pushWithoutTitleShowsItsBodyAndOpensOnboardingWhenNobodySignedIn() {
        Notification shown = push(null, "Offers this week");
        assertNull(shadowOf(shown).getContentTitle());
        assertEquals("Offers this week", shadowOf(shown).getContentText());
        assertEquals(MainActivity.class.getName(), opens(shown));
    }
}
