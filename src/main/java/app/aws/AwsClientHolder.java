package app.aws;

import android.content.Context;

import f.a.o.r;
import f.a.v.a.a.m_2;
import f.a.w.c_2;
import f.a.w.d_2;
import f.a.y.b.b_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one lazily created client and its credentials provider, reused on every later call.
 */
public final class AwsClientHolder {

    public m_2 transferUtility;

    public b_2 client;

    public r credentialsProvider;

    // Lazily builds the credentials provider and the client on first use.
    public final b_2 getClient(Context context) {
        b_2 result;
        if (context != null) {
            if (this.client == null) {
                Object companion = b_2.q;
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                // The provider is built once against the application context, so a short-lived
                // activity context is not held. Later calls reuse it even if they pass a different
                // context.
                if (this.credentialsProvider == null) {
                    this.credentialsProvider = new r(applicationContext.getApplicationContext(), "YOUR_IDENTITY_POOL_ID", d_2.a("ap-south-1"));
                }
                r provider = this.credentialsProvider;
                if (provider != null) {
                    this.client = new b_2(provider);
                    b_2 created = this.client;
                    if (created != null) {
                        // The client is pointed at the same region string used for the
                        // credentials, so the two must be changed together.
                        created.a(c_2.a(d_2.a("ap-south-1").a));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            // Two threads calling this at once while the client is null can each build their own
            // instance, because nothing here synchronises the check.
            result = this.client;
            if (result == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return result;
    }
}
