/*
 * Turns a tap on a suggestion row's follow button into a follow or unfollow request for that row's
 * user. The request goes to whichever listener the adapter holds at tap time.
 */
package app.follow;

import android.view.View;

import kotlin.text.StringsKt;

import org.app.batterydukan.ui.model.FollowResponse;

public final class FollowButtonClickListener implements View.OnClickListener {

    public final FollowSuggestionsAdapter adapter;
    public final FollowerViewHolder holder;
    public final FollowResponse response;

    public FollowButtonClickListener(FollowSuggestionsAdapter adapter, FollowerViewHolder viewHolder, FollowResponse response) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.response = response;
    }

    @Override
    public final void onClick(View view) {
        CharSequence text = this.holder.followButton.getText();
        // The label picks the action. It is trimmed and compared ignoring case, so " follow "
        // follows, while "Following" or any other text unfollows. With no listener set, the tap
        // does nothing.
        if (StringsKt.equals(StringsKt.trim(text).toString(), "Follow", true)) {
            FollowActionListener listener = this.adapter.listener;
            if (listener != null) {
                listener.onFollowRequested(this.response.getUser());
            }
        } else {
            FollowActionListener listener = this.adapter.listener;
            if (listener != null) {
                listener.onUnfollowRequested(this.response.getUser());
            }
        }
    }
}
