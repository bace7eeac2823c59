// Stand-in for firebase-auth's FirebaseAuth (not served by any registry here): signs in with a
// Google credential by reading the account from the claims of its ID token (sub, email, name,
// picture; the signature is not checked) and keeps that user as the current one.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String[] parts = credential.idToken == null ? new String[0] : credential.idToken.split("\\.");
        if (parts.length != 3) {
            return Tasks.forException(new FirebaseException("The credential holds no Google ID token"));
        }
        try {
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            String picture = claims.optString("picture", null);
            currentUser = new FirebaseUser(claims.getString("sub"), claims.optString("email", null),
                    claims.optString("name", null), picture != null ? Uri.parse(picture) : null);
        } catch (JSONException | IllegalArgumentException e) {
            return Tasks.forException(new FirebaseException("The Google ID token cannot be read", e));
        }
        return Tasks.forResult(new AuthResult(currentUser));
    }
}
