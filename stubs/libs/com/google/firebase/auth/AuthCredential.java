// Stand-in for firebase-auth's AuthCredential (not served by any registry here): the Google ID
// token that FirebaseAuth.signInWithCredential signs in with.
package com.google.firebase.auth;

public final class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
