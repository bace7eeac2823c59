// Stand-in for Amazon S3 uploads through the AWS SDK's TransferUtility under Robolectric, the
// app's host here: S3 (and the Cognito pool that would sign the upload) cannot be had, so the file
// goes to the backend stand-in's media store instead, and the transfer's listener hears COMPLETED
// (or FAILED) on the main looper, as TransferUtility reports it. ShadowAmazonS3Client then answers
// the object's URL with the URL that serves the stored file.
package stubs.host;

import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = TransferUtility.class, isInAndroidSdk = false)
public class ShadowTransferUtility {

    /** "bucket/key" -> the URL that serves the uploaded file. */
    static final Map<String, String> stored = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();

    @Implementation
    protected TransferObserver upload(String bucket, String key, File file, ObjectMetadata metadata,
                                      CannedAccessControlList acl, TransferListener listener) {
        int id = ids.incrementAndGet();
        TransferObserver observer = ReflectionHelpers.callConstructor(TransferObserver.class,
                ClassParameter.from(int.class, id),
                ClassParameter.from(ReflectionHelpers.loadClass(TransferObserver.class.getClassLoader(),
                        "com.amazonaws.mobileconnectors.s3.transferutility.TransferDBUtil"), null),
                ClassParameter.from(String.class, bucket), ClassParameter.from(String.class, key),
                ClassParameter.from(File.class, file));
        observer.setTransferListener(listener);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            TransferState state;
            try {
                stored.put(bucket + "/" + key, BackendMediaStore.upload(file));
                state = TransferState.COMPLETED;
            } catch (Exception e) {
                state = TransferState.FAILED;
            }
            TransferState end = state;
            main.post(() -> {
                TransferListener heard = ReflectionHelpers.getField(observer, "transferListener");
                if (heard != null) heard.onStateChanged(id, end);
            });
        }).start();
        return observer;
    }
}
