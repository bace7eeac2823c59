// Stand-in for Google Sign-In (play-services-auth) under Robolectric, the app's host here: Google's
// account picker and servers are not on the host. The sign-in intent is answered with the account
// the host (a test) chooses, accountChosen(name, e-mail, photo); getSignedInAccountFromIntent gives
// that account with a Google-style ID token whose claims (sub, email, name, picture) the
// firebase-auth stand-in (stubs/libs/com/google/firebase/auth) reads. No account chosen (the picker
// closed) fails the task as SIGN_IN_CANCELLED.
package stubs.host;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(value = GoogleSignIn.class, isInAndroidSdk = false)
public class ShadowGoogleSignIn {

    private static final String NAME = "stubs.host.google.name";
    private static final String EMAIL = "stubs.host.google.email";
    private static final String PHOTO = "stubs.host.google.photo";

    /** The picker's answer when the user picks this account (a null name: the account has none). */
    public static Intent accountChosen(String name, String email, String photoUrl) {
        return new Intent().putExtra(NAME, name).putExtra(EMAIL, email).putExtra(PHOTO, photoUrl);
    }

    @Implementation
    protected static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        String name = data.getStringExtra(NAME);
        String photo = data.getStringExtra(PHOTO);
        // A UUID from the lower-cased e-mail, so the same address always gives the same id.
        String id = UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString();
        GoogleSignInAccount account = GoogleSignInAccount.createDefault();
        ShadowGoogleSignInAccount shadow = Shadow.extract(account);
        shadow.id = id;
        shadow.email = email;
        shadow.displayName = name;
        shadow.photoUrl = photo == null ? null : Uri.parse(photo);
        try {
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("sub", id)
                    .put("email", email).put("email_verified", true).put("name", name).put("picture", photo)
                    .put("iat", System.currentTimeMillis() / 1000);
            // The token is unsigned (alg none), unlike the signed ID tokens Google issues.
            shadow.idToken = part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(claims.toString()) + "." + part("unsigned");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return Tasks.forResult(account);
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
