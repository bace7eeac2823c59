/*
 * Receives follow and unfollow taps for a suggested user, passing that row's user.
 */
package app.suggestions.user;

import org.app.batterydukan.ui.model.NetworkUserResponse;

public interface UserSuggestionCallback {
    void onFollowClick(NetworkUserResponse response);

    void onUnfollowClick(NetworkUserResponse response);
}
