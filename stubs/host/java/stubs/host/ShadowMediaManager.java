// Stand-in for Cloudinary's media upload under Robolectric, the app's host here: Cloudinary's
// servers cannot be had, so an upload goes to the backend stand-in's media store (POST /media),
// which then serves the file at the URL the upload answers with.
package stubs.host;

import android.content.Context;

import com.cloudinary.android.MediaManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = MediaManager.class, isInAndroidSdk = false)
public class ShadowMediaManager {

    /**
     * The host creates an App for each screen it runs in one process, while MediaManager allows
     * one init per process: each App's init starts it afresh.
     */
    @Implementation
    protected static void init(Context context) {
        // The real init throws when it is called twice; clearing the instance lets each init
        // succeed.
        ReflectionHelpers.setStaticField(MediaManager.class, "_instance", null);
        Shadow.directlyOn(MediaManager.class, "init", ClassParameter.from(Context.class, context));
    }
}
