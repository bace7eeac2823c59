// Stand-in for the account a Google sign-in gives (play-services-auth's GoogleSignInAccount) under
// Robolectric: holds what ShadowGoogleSignIn sets from the account the host chose.
package stubs.host;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GoogleSignInAccount.class, isInAndroidSdk = false)
public class ShadowGoogleSignInAccount {

    /**
     * An account that ShadowGoogleSignIn did not fill answers null from every getter.
     */
    String id;
    String idToken;
    String email;
    String displayName;
    Uri photoUrl;

    @Implementation
    protected String getId() {
        return id;
    }

    @Implementation
    protected String getIdToken() {
        return idToken;
    }

    @Implementation
    protected String getEmail() {
        return email;
    }

    @Implementation
    protected String getDisplayName() {
        return displayName;
    }

    @Implementation
    protected Uri getPhotoUrl() {
        return photoUrl;
    }
}
