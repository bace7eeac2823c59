/*
 * Shows users as cards with name, state, a letter tile image and a follow button styled by each
 * user's follow status. Binding attaches a FollowClickListener that asks the FollowListener to
 * follow or unfollow. followUser and unfollowUser then set the matching users' status and redraw
 * the list, which restyles the buttons. The signed-in user's id from PreferenceHelper hides the
 * button on that user's own card.
 */
package app.people.holders;

import app.helpers.LetterTileProvider;
import app.helpers.SessionStore;
import app.preferences.PreferenceHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.CreatePostResponse;
import org.app.batterydukan.ui.model.NetworkUserResponse;

public final class FollowUnfollowAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held as passed in; followUser and unfollowUser change the user objects inside it.
     */
    public List<CreatePostResponse> users;
    public FollowListener listener;
    public PreferenceHelper preferenceHelper;

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserCardViewHolder itemHolder = (UserCardViewHolder) holder;
        CreatePostResponse response = users.get(position);
        NetworkUserResponse user = response.getUser();
        itemHolder.nameView.setText(user.getName());
        itemHolder.positionView.setText(user.getState());
        LetterTileProvider provider = new LetterTileProvider(context, SessionStore.Companion.dpToPx(context, 28));
        // The tile is built fresh on each bind from userName, at 100 by 100 dp converted to
        // pixels.
        Bitmap bitmap = provider.createLetterTile(user.getUserName(), user.getUserName(),
                SessionStore.Companion.dpToPx(context, 100), SessionStore.Companion.dpToPx(context, 100));
        itemHolder.picImage.setImageBitmap(bitmap);
        // Compared with Objects.equals, so a null id on either side gives no match rather than an
        // exception.
        String userID = preferenceHelper.getUserId();
        // The own profile gets no follow button
        if (Objects.equals(userID, user.getUserId())) {
            // INVISIBLE hides the button while keeping its space in the layout.
            itemHolder.followButton.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.followButton.setVisibility(View.VISIBLE);
        }
        // Visibility and style are both set on every bind, since a recycled card may still show
        // another user's state.
        if (user.getUserFollowStatus() == 1) {
            itemHolder.followButton.setBackground(this.context.getDrawable(R.drawable.following_white_bg));
            itemHolder.followButton.setTextColor(Color.BLACK);
            itemHolder.followButton.setText(this.context.getString(R.string.following));
        } else {
            itemHolder.followButton.setBackground(this.context.getDrawable(R.drawable.follow_purple_bg));
            itemHolder.followButton.setTextColor(Color.WHITE);
            itemHolder.followButton.setText(this.context.getString(R.string.follow));
        }
        // A new listener on each bind ties the recycled button to this row's user.
        itemHolder.followButton.setOnClickListener(new FollowClickListener(this, user));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.follow_unfollow_list_item, parent, false);
        return new UserCardViewHolder(inflate);
    }

    /**
     * Marks every entry with this id as followed, duplicates included, then redraws the whole list
     * even when nothing matched.
     */
    public final void followUser(String userId) {
        for (CreatePostResponse it : users) {
            NetworkUserResponse user = it.getUser();
            if (Objects.equals(user.getUserId(), userId)) {
                user.setUserFollowStatus(1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works like followUser but sets status 0, which the bind shows as the purple follow button.
     */
    public final void unfollowUser(String userId) {
        for (CreatePostResponse it : users) {
            NetworkUserResponse user = it.getUser();
            if (Objects.equals(user.getUserId(), userId)) {
                user.setUserFollowStatus(0);
            }
        }
        notifyDataSetChanged();
    }

    public FollowUnfollowAdapter(Context context, List<CreatePostResponse> users, FollowListener postFollowListener, PreferenceHelper preferenceHelper) {
        this.context = context;
        this.users = users;
        this.listener = postFollowListener;
        this.preferenceHelper = preferenceHelper;
    }
}
