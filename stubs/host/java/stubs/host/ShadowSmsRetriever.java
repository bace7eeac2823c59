// Stand-in for the SMS Retriever API (play-services-auth-api-phone) under Robolectric, the app's
// host here: Play services, which reads the incoming SMS for the app, is not on the host.
// startSmsRetriever() succeeds and listens for five minutes, for one message; smsReceived(text)
// hands in an SMS that arrived (e.g. the one the backend stand-in logs as sent) and, while the
// retriever listens, broadcasts it to the app as SMS_RETRIEVED with a SUCCESS status, sent with
// the permission Play services holds, as Play services does.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SmsRetriever.class, isInAndroidSdk = false)
public class ShadowSmsRetriever {

    private static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    private static final long LISTEN_MS = 5 * 60 * 1000;
    private static long listeningUntil;

    @Implementation
    protected static SmsRetrieverClient getClient(Activity activity) {
        return new Client(activity.getApplicationContext());
    }

    @Implementation
    protected static SmsRetrieverClient getClient(Context context) {
        return new Client(context.getApplicationContext());
    }

    /** An SMS reaches the phone; true when the retriever was listening and handed it to the app. */
    public static boolean smsReceived(String text) {
        // Once the five minutes are past, the SMS is dropped and no TIMEOUT is broadcast, unlike
        // Play services.
        if (System.currentTimeMillis() > listeningUntil) {
            return false;
        }
        listeningUntil = 0;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(SEND_PERMISSION);
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text);
        app.sendBroadcast(intent);
        return true;
    }

    private static final class Client extends SmsRetrieverClient {
        Client(Context context) {
            super(context);
        }

        @Override
        public Task<Void> startSmsRetriever() {
            // One listening window is shared by all clients, and starting again resets it.
            listeningUntil = System.currentTimeMillis() + LISTEN_MS;
            return Tasks.forResult(null);
        }
    }
}
