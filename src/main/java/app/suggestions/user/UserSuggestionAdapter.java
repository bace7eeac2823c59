/*
 * Binds suggested users into grid items showing a name, a type name and a picture. The picture is
 * loaded with Glide from the user's photo URL, or is a generated letter tile when there is no URL.
 * The follow button's label is set from the user's follow status. Its UserFollowClickListener
 * later reads that label to decide between the callback's follow and unfollow methods.
 */
package app.suggestions.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.NetworkUserResponse;

import app.helpers.LetterTileProvider;
import app.helpers.SessionStore;

public final class UserSuggestionAdapter extends RecyclerView.Adapter {
    /**
     * Left null unless assigned from outside; UserFollowClickListener reads it at click time.
     */
    public UserSuggestionCallback callback;
    public LetterTileProvider tileProvider;

    public final Context context;
    /**
     * Read on every count and bind; each row's user is taken by position from this list.
     */
    public List<NetworkUserResponse> users;

    public UserSuggestionAdapter(Context context, List<NetworkUserResponse> list) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (list == null) {
            // The Kotlin check throws for a null argument and names the parameter.
            Intrinsics.checkParameterIsNotNull(list, "suggestionsList");
            throw null;
        }
        this.context = context;
        this.users = list;
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProfileUserViewHolder profileUserViewHolder = (ProfileUserViewHolder) viewHolder;
        if (profileUserViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(profileUserViewHolder, "holder");
            throw null;
        }
        NetworkUserResponse networkUserResponse = this.users.get(position);
        profileUserViewHolder.nameTextView.setText(networkUserResponse.getUserName());

        // Null and empty type names are both treated as absent. When absent, the details text is
        // cleared, so a recycled view does not keep the old text.
        String detailsText = networkUserResponse.getUserMstTypeName();
        boolean isEmpty = true;

        if (detailsText != null) {

            if (detailsText.length() != 0) {
                isEmpty = false;
            }
        }

        if (!isEmpty) {
            profileUserViewHolder.detailsTextView.setText(networkUserResponse.getUserMstTypeName());
        } else {
            profileUserViewHolder.detailsTextView.setText("");
        }


        // A new tile provider is built on every bind, even when the row ends up using a photo.
        tileProvider = new LetterTileProvider(context, SessionStore.Companion.dpToPx(context,28));


        String profilePhotoUrl = networkUserResponse.getProfilePhotoUrl();

        boolean hasNoPhoto = true;

        // Null and empty URLs are both treated as no photo.
        if (profilePhotoUrl != null && profilePhotoUrl.length() != 0) {
            hasNoPhoto = false;
        }

        if (hasNoPhoto) {
            // Draws a 100 by 100 dp tile from the user name, with an empty string passed in place
            // of a null name.
            Bitmap letterTile = tileProvider.createLetterTile(networkUserResponse.getUserName(), networkUserResponse.getUserName() == null ? "" : networkUserResponse.getUserName(), SessionStore.Companion.dpToPx(context,100), SessionStore.Companion.dpToPx(context,100));
            profileUserViewHolder.getUserImageView().setImageBitmap(letterTile);



        } else {
            // Glide loads the URL into the same image view that otherwise shows the letter tile.
            Glide.with(this.context).load(networkUserResponse.getProfilePhotoUrl()).into(profileUserViewHolder.getUserImageView());
        }


        // A status of 0 shows "Follow" and 1 shows "Following". Any other value leaves the label
        // as it was from the layout or an earlier bind.
        int userFollowStatus = networkUserResponse.getUserFollowStatus();
        if (userFollowStatus != 0) {
            if (userFollowStatus == 1) {
                profileUserViewHolder.followButton.setText("Following");
            }
        } else {
            profileUserViewHolder.followButton.setText("Follow");
        }

        // The listener holds this row's holder and user. Since a new one is attached on every
        // bind, a recycled holder always points at its current user.
        profileUserViewHolder.followButton.setOnClickListener(new UserFollowClickListener(this, profileUserViewHolder, networkUserResponse));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.suggestions_grid_item, viewGroup, false);
        return new ProfileUserViewHolder(inflate);
    }
}
