/*
 * Sends a follow button click to the adapter's FollowListener, choosing the callback from the
 * user's follow status at click time.
 */
package app.people.holders;

import android.view.View;

import org.app.batterydukan.ui.model.NetworkUserResponse;

public final class FollowClickListener implements View.OnClickListener {
    public final FollowUnfollowAdapter adapter;
    public final NetworkUserResponse user;


    public FollowClickListener(FollowUnfollowAdapter adapter, NetworkUserResponse user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        // Status 1 means already following, so the click unfollows; any other value follows.
        if(user.getUserFollowStatus() == 1){
            adapter.listener.onUnfollow(user);
        } else {
            adapter.listener.onFollow(user);
        }
    }
}
