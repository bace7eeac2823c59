/*
 * Caches one S3 client per holder, creating it with a Cognito caching credentials provider on the
 * first getClient call and returning that same instance on later calls. The provider is kept in
 * its own field, so if the client field is later cleared, the provider is reused instead of
 * rebuilt. Both the provider and the client are set to the ap-south-1 region.
 */
package app.aws;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

import kotlin.jvm.internal.Intrinsics;

public final class AwsClientHolder {

    public TransferUtility transferUtility;

    public AmazonS3Client client;

    public CognitoCachingCredentialsProvider credentialsProvider;

    // Lazily builds the credentials provider and the client on first use.
    public final AmazonS3Client getClient(Context context) {
        AmazonS3Client result;
        if (context != null) {
            // Work is done only on the first call, or on a call after the client field was set
            // back to null; otherwise the cached client is returned as is.
            if (this.client == null) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                if (this.credentialsProvider == null) {
                    this.credentialsProvider = new CognitoCachingCredentialsProvider(applicationContext.getApplicationContext(), "YOUR_IDENTITY_POOL_ID", Regions.fromName("ap-south-1"));
                }
                CognitoCachingCredentialsProvider provider = this.credentialsProvider;
                if (provider != null) {
                    this.client = new AmazonS3Client(provider);
                    AmazonS3Client created = this.client;
                    if (created != null) {
                        // Points the client at the same region as the provider, not the client's
                        // default region.
                        created.setRegion(RegionUtils.getRegion(Regions.fromName("ap-south-1").getName()));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            result = this.client;
            if (result == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // A null context throws here, so the method never returns null.
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return result;
    }
}
