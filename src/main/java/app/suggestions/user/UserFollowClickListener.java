/*
 * Turns a tap on a suggested user's button into a follow or unfollow call on the adapter's
 * callback, choosing which one from the button's current label.
 */
package app.suggestions.user;

import android.view.View;

import kotlin.text.StringsKt;

import org.app.batterydukan.ui.model.NetworkUserResponse;

public final class UserFollowClickListener implements View.OnClickListener {
    public final UserSuggestionAdapter adapter;
    public final ProfileUserViewHolder holder;
    public final NetworkUserResponse user;

    @Override
    public final void onClick(View view) {

        // The label is read when the click happens, so the choice follows whatever the last bind
        // wrote. It is trimmed and compared ignoring case, so " follow " counts as Follow.
        CharSequence followString = holder.followButton.getText();

        // The button label decides whether this click follows or unfollows
        if (StringsKt.equals(StringsKt.trim(followString).toString(), "Follow", true)) {
            // When no callback is set, the click does nothing in either branch.
            UserSuggestionCallback userSuggestionCallback = this.adapter.callback;
            if (userSuggestionCallback != null) {
                userSuggestionCallback.onFollowClick(this.user);
            }
        } else {
            // Any other label, such as "Following" or an empty one, leads to unfollow.
            UserSuggestionCallback userSuggestionCallback = this.adapter.callback;
            if (userSuggestionCallback != null) {
                userSuggestionCallback.onUnfollowClick(this.user);
            }
        }
    }

    public UserFollowClickListener(UserSuggestionAdapter userSuggestionAdapter, ProfileUserViewHolder profileUserViewHolder, NetworkUserResponse networkUserResponse) {
        this.adapter = userSuggestionAdapter;
        this.holder = profileUserViewHolder;
        this.user = networkUserResponse;
    }
}
