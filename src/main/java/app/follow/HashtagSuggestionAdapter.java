/*
 * Binds suggested hashtags into the same follow/unfollow row layout that HashtagAdapter uses, each
 * showing the tag, its followers count and a generated letter tile. Each row's button gets a
 * HashtagClickListener that holds this adapter and that row's hashtag.
 */
package app.follow;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.Hashtags;

import app.helpers.LetterTileProvider;
import app.helpers.SessionStore;

public final class HashtagSuggestionAdapter extends RecyclerView.Adapter {
    public NetworkItemMarker callback;
    public LetterTileProvider tileProvider;

    public final Context context;
    /**
     * Read on every count and bind; each row's hashtag is taken by position from this list.
     */
    public List<Hashtags> hashtags;

    public HashtagSuggestionAdapter(Context context, List<Hashtags> list) {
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
        this.hashtags = list;
    }

    @Override
    public int getItemCount() {
        return this.hashtags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder userViewHolder = (UserViewHolder)viewHolder;
        if (userViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(userViewHolder, "holder");
            throw null;
        }

        Hashtags hashtag = this.hashtags.get(position);
        // StringBuilder writes a null tag as the text null, so such a row reads "#null".
        userViewHolder.nameTextView.setText(new StringBuilder().append("#").append(hashtag.getHashtag()).toString());
        userViewHolder.positionTextView.setText(String.valueOf(hashtag.getFollowersCount()));

        // A new tile provider is built on every bind from a 28dp value. It then draws a 100 by 100
        // dp bitmap for the tag, with an empty string passed in place of a null tag.
        tileProvider = new LetterTileProvider(context, SessionStore.Companion.dpToPx(context,28));
        Bitmap letterTile = tileProvider.createLetterTile(hashtag.getHashtag(), hashtag.getHashtag() == null ? "" : hashtag.getHashtag(), SessionStore.Companion.dpToPx(context,100), SessionStore.Companion.dpToPx(context,100));

        userViewHolder.propicImageView.setImageBitmap(letterTile);



        // Suggestions are hashtags the user does not follow yet, so every row offers "Follow",
        // whatever its followers count.
        userViewHolder.followButton.setText("Follow");

        // A fresh listener is attached on each bind, so a recycled row never keeps the previous
        // item's hashtag.
        userViewHolder.followButton.setOnClickListener(new HashtagClickListener(this, hashtag));




    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.follow_unfollow_list_item, viewGroup, false);
        return new UserViewHolder(inflate);
    }
}
