/*
 * Shows follow suggestions, one row per entry. Each row has the user's name, the type name or
 * "--", a photo or a letter tile, and a follow button styled from the user's follow status. Each
 * bind attaches a FollowButtonClickListener that reports taps to the listener given to
 * setActionListener, but a tap changes no state here. A row only changes when markAsFollowing or
 * markAsUnfollowed writes the new status into the matching entries and rebinds every row.
 */
package app.follow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.helpers.LetterTileProvider;
import app.helpers.SessionStore;

import kotlin.jvm.internal.Intrinsics;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.FollowResponse;

public final class FollowSuggestionsAdapter extends RecyclerView.Adapter<FollowerViewHolder> {

    /**
     * Null until setActionListener is called; taps made before then are dropped.
     */
    public FollowActionListener listener;
    /**
     * Replaced with a new provider on every bind, sized from 28 dp.
     */
    public LetterTileProvider tileProvider;
    public final Context context;
    /**
     * Kept by reference, so the mark methods edit the same entries that onBindViewHolder reads.
     */
    public List<FollowResponse> suggestions;

    public FollowSuggestionsAdapter(Context context, List<FollowResponse> list) {
        this.context = context;
        this.suggestions = list;
    }

    @Override
    public void onBindViewHolder(FollowerViewHolder followerViewHolder, int position) {
        FollowResponse followResponse = this.suggestions.get(position);
        followerViewHolder.nameTextView.setText(followResponse.getUser().getUserName());
        CharSequence userMstTypeName = followResponse.getUser().getUserMstTypeName();
        // A null or empty type name both show "--" rather than a blank.
        if (userMstTypeName == null || userMstTypeName.length() == 0) {
            followerViewHolder.getPositionTextView().setText("--");
        } else {
            followerViewHolder.getPositionTextView().setText(followResponse.getUser().getUserMstTypeName());
        }
        this.tileProvider = new LetterTileProvider(this.context, SessionStore.Companion.dpToPx(this.context, 28));
        CharSequence profilePhotoUrl = followResponse.getUser().getProfilePhotoUrl();
        if (profilePhotoUrl == null || profilePhotoUrl.length() == 0) {
            // no photo: draw a tile from the user's name instead
            String userName = followResponse.getUser().getUserName();
            String tileKey = followResponse.getUser().getUserName();
            // The key falls back to "" when the name is null; the name is passed as it is.
            if (tileKey == null) {
                tileKey = "";
            }
            // The tile is drawn 100 dp square, converted to pixels for this screen.
            Bitmap letterTile = this.tileProvider.createLetterTile(userName, tileKey, SessionStore.Companion.dpToPx(this.context, 100), SessionStore.Companion.dpToPx(this.context, 100));
            followerViewHolder.getProfileImage().setImageBitmap(letterTile);
        } else {
            Glide.with(this.context).load(followResponse.getUser().getProfilePhotoUrl()).into(followerViewHolder.getProfileImage());
        }
        int userFollowStatus = followResponse.getUser().getUserFollowStatus();
        // Status 0 gives a white-on-purple "Follow" button and status 1 a black "Following" one;
        // the click listener later reads this label. Any other value leaves the button as it was
        // last styled.
        if (userFollowStatus != 0) {
            if (userFollowStatus == 1) {
                followerViewHolder.followButton.setText("Following");
                followerViewHolder.followButton.setBackgroundResource(R.drawable.drop_down_bg);
                followerViewHolder.followButton.setTextColor(Color.BLACK);
            }
        } else {
            followerViewHolder.followButton.setText("Follow");
            followerViewHolder.followButton.setBackgroundResource(R.drawable.follow_purple_bg);
            followerViewHolder.followButton.setTextColor(Color.WHITE);
        }
        // A new listener per bind ties the tap to this row's current entry.
        followerViewHolder.followButton.setOnClickListener(new FollowButtonClickListener(this, followerViewHolder, followResponse));
    }

    @Override
    public FollowerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FollowerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.follow_unfollow_list_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.suggestions.size();
    }

    public final void setActionListener(FollowActionListener followActionListener) {
        this.listener = followActionListener;
    }

    /**
     * Sets status 1 on every entry whose user id equals userId, duplicates included, with null
     * matching null. It then rebinds all rows so the buttons restyle.
     */
    public final void markAsFollowing(String userId) {
        for (FollowResponse followResponse : this.suggestions) {
            if (Intrinsics.areEqual(followResponse.getUser().getUserId(), userId)) {
                followResponse.getUser().setUserFollowStatus(1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same as markAsFollowing, but sets status 0, turning matching buttons back to "Follow".
     */
    public final void markAsUnfollowed(String userId) {
        for (FollowResponse followResponse : this.suggestions) {
            if (Intrinsics.areEqual(followResponse.getUser().getUserId(), userId)) {
                followResponse.getUser().setUserFollowStatus(0);
            }
        }
        notifyDataSetChanged();
    }
}
