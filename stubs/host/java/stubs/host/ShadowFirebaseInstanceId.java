// Stand-in for Firebase Instance ID (firebase-iid) under Robolectric, the app's host here: Firebase's
// servers, which issue the FCM registration token, are not on the host. getInstanceId() answers this
// install's id and token, made the first time they are asked for and kept in the app's storage, so
// a new install gets a new token; under a preferences name of the stand-in's own, apart from the
// real library's store, which firebase-iid's start-up clears when it finds it filled.
package stubs.host;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.lang.reflect.Constructor;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import sun.reflect.ReflectionFactory;

@Implements(value = FirebaseInstanceId.class, isInAndroidSdk = false)
public class ShadowFirebaseInstanceId {

    /**
     * The instance is made without its constructor, which would start the Firebase machinery
     * (FirebaseApp, installations, token sync with Google's servers) that the host lacks; only
     * Robolectric's own set-up of it (its shadow) is run.
     */
    @Implementation
    protected static FirebaseInstanceId getInstance() {
        try {
            // This gives a new bare instance on each call, where the real getInstance keeps one
            // per app.
            Constructor<?> bare = ReflectionFactory.getReflectionFactory()
                    .newConstructorForSerialization(FirebaseInstanceId.class, Object.class.getDeclaredConstructor());
            FirebaseInstanceId instance = (FirebaseInstanceId) bare.newInstance();
            ReflectionHelpers.callInstanceMethod(instance, "$$robo$init");
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        SharedPreferences store = RuntimeEnvironment.getApplication()
                .getSharedPreferences("stubs.host.instance_id", Context.MODE_PRIVATE);
        if (!store.contains("token")) {
            // The id and token are random and made here; no Firebase server issues them.
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
            store.edit().putString("id", id).putString("token", id + ":APA91b" + UUID.randomUUID().toString().replace("-", "")).apply();
        }
        String id = store.getString("id", null);
        String token = store.getString("token", null);
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
