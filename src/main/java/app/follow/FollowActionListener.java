/*
 * Callbacks a suggestion row uses to ask its host to follow or unfollow a user.
 */
package app.follow;

import org.app.batterydukan.ui.model.NetworkUserResponse;

public interface FollowActionListener {
    void onFollowRequested(NetworkUserResponse networkUserResponse);

    void onUnfollowRequested(NetworkUserResponse networkUserResponse);
}
