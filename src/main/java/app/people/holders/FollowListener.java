/*
 * Callbacks a follow button reports, each with the row's user.
 */
package app.people.holders;

import org.app.batterydukan.ui.model.NetworkUserResponse;

public interface FollowListener {
    void onFollow(NetworkUserResponse user);
    void onUnfollow(NetworkUserResponse user);
}
