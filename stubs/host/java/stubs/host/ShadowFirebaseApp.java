// Stand-in for Android's process start under Robolectric, the app's host here, as far as Firebase
// needs it: Android creates the manifest's FirebaseInitProvider when the process starts, which
// initialises the default FirebaseApp from the app's Firebase settings; Robolectric creates a
// manifest provider only when it is first asked for, so the default app's first use asks for it.
package stubs.host;

import android.content.ContentProviderClient;
import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(value = FirebaseApp.class, isInAndroidSdk = false)
public class ShadowFirebaseApp {

    @Implementation
    protected static FirebaseApp getInstance() {
        Context app = RuntimeEnvironment.getApplication();
        // The real method throws when there is no default app; here the init provider makes one
        // first.
        if (FirebaseApp.getApps(app).isEmpty()) {
            ContentProviderClient initProvider = app.getContentResolver()
                    .acquireContentProviderClient(app.getPackageName() + ".firebaseinitprovider");
            if (initProvider != null) {
                initProvider.close();
            }
        }
        return Shadow.directlyOn(FirebaseApp.class, "getInstance");
    }
}
