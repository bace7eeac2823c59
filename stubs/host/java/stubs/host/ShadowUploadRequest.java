// Stand-in for Cloudinary's upload dispatch under Robolectric, the app's host here (see
// ShadowMediaManager): the file is sent to the backend stand-in's media store and the request's
// callback gets the URL that serves it, as Cloudinary's answer carries it ("url", "secure_url").
package stubs.host;

import android.os.Handler;
import android.os.Looper;

import com.cloudinary.android.UploadRequest;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = UploadRequest.class, isInAndroidSdk = false)
public class ShadowUploadRequest {

    @RealObject
    private UploadRequest<?> request;

    @Implementation
    protected String dispatch() {
        String requestId = UUID.randomUUID().toString();
        UploadCallback callback = ReflectionHelpers.getField(request, "callback");
        File file = new File(String.valueOf(request.getPayload().getData()));
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String url = BackendMediaStore.upload(file);
                Map<String, Object> result = new HashMap<>();
                result.put("url", url);
                result.put("secure_url", url);
                main.post(() -> {
                    callback.onStart(requestId);
                    callback.onSuccess(requestId, result);
                });
            } catch (Exception e) {
                main.post(() -> callback.onError(requestId, new ErrorInfo(ErrorInfo.NETWORK_ERROR, String.valueOf(e.getMessage()))));
            }
        }).start();
        return requestId;
    }
}
