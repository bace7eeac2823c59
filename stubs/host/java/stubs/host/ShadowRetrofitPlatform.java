// Stand-in for the Android platform that Retrofit picks on a device. Under Robolectric, the app's
// host here, the JVM is not Dalvik, so Retrofit takes its plain Java platform and calls the app's
// callbacks on OkHttp's threads; on a device they run on the main looper, where the app's view
// models set their LiveData. This hands Retrofit its own Android platform, as a device would.
package stubs.host;

import java.lang.reflect.Constructor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected static Object get() throws ReflectiveOperationException {
        Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        return android.newInstance();
    }
}
