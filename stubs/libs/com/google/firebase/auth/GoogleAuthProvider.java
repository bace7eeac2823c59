// Stand-in for firebase-auth's GoogleAuthProvider (not served by any registry here): wraps the ID
// token of a Google sign-in as a credential.
package com.google.firebase.auth;

public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
