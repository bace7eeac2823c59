// Stand-in for the S3 client's object URLs under Robolectric, the app's host here (see
// ShadowTransferUtility): an object uploaded through the stand-in is at the URL where the backend
// stand-in's media store serves it; any other object keeps the URL the SDK computes.
package stubs.host;

import com.amazonaws.services.s3.AmazonS3Client;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = AmazonS3Client.class, isInAndroidSdk = false)
public class ShadowAmazonS3Client {

    @RealObject
    private AmazonS3Client client;

    @Implementation
    protected String getResourceUrl(String bucket, String key) {
        // An object uploaded here gets the media store's URL, where the real client gives its S3
        // URL.
        String url = ShadowTransferUtility.stored.get(bucket + "/" + key);
        return url != null ? url : Shadow.directlyOn(client, AmazonS3Client.class, "getResourceUrl",
                ClassParameter.from(String.class, bucket), ClassParameter.from(String.class, key));
    }
}
