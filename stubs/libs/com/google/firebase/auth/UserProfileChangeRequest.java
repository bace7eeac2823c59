// Stand-in for firebase-auth's UserProfileChangeRequest (not served by any registry here): the
// display name that FirebaseUser.updateProfile sets.
package com.google.firebase.auth;

public final class UserProfileChangeRequest {
    final String displayName;

    private UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    public static final class Builder {
        private String displayName;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}
