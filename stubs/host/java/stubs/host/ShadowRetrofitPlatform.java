// Stand-in for Android's VM as Retrofit sees it, under Robolectric, the app's host here: on Android
// (the Dalvik/ART VM) Retrofit hands its callbacks to the main thread, which the app's ViewModels
// rely on (they set LiveData values there); on the host's JVM it would call them on OkHttp's
// threads. The callback executor is the main looper's, as on a device.
package stubs.host;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
