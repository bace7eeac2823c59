/*
 * Binds a list of followed hashtags into rows of the follow/unfollow item layout, each showing the
 * tag, its followers count, a generated letter tile and a "Following" button. Tapping that button
 * goes through HashtagUnfollowClickListener, which reads this adapter's callback field at click
 * time, so the callback can be set after the adapter is built.
 */
package app.follow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

public final class HashtagAdapter extends RecyclerView.Adapter {
    /**
     * Left null unless assigned from outside; while it is null, button taps do nothing.
     */
    public HashtagClickCallback callback;
    public LetterTileProvider tileProvider;

    /**
     * Read on every count and bind, so replacing the list changes what later binds show.
     */
    public List<Hashtags> hashtags;
    public final Context context;




    public HashtagAdapter(Context context, List<Hashtags> list) {
        if (context == null) {
            // The Kotlin check throws for a null argument and names the parameter.
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (list == null) {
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
        PersonViewHolder personViewHolder = (PersonViewHolder)viewHolder;
        if (personViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(personViewHolder, "holder");
            throw null;
        }

        Hashtags hashtag = this.hashtags.get(position);
        // StringBuilder writes a null tag as the text null, so such a row reads "#null".
        personViewHolder.nameTextView.setText(new StringBuilder().append("#").append(hashtag.getHashtag()).toString());
        personViewHolder.positionTextView.setText(String.valueOf(hashtag.getFollowersCount()));

        // A new tile provider is built on every bind from a 28dp value. It then draws a 100 by 100
        // dp bitmap for the tag, with an empty string passed in place of a null tag.
        tileProvider = new LetterTileProvider(context, SessionStore.Companion.dpToPx(context,28));
        Bitmap letterTile = tileProvider.createLetterTile(hashtag.getHashtag(), hashtag.getHashtag() == null ? "" : hashtag.getHashtag(), SessionStore.Companion.dpToPx(context,100), SessionStore.Companion.dpToPx(context,100));

        personViewHolder.propicImageView.setImageBitmap(letterTile);







        // Every row in this list is drawn as already followed, so the button's background, label
        // and black text are fixed rather than taken from the item.
        personViewHolder.followButton.setBackgroundResource(R.drawable.drop_down_bg);
        personViewHolder.followButton.setText("Following");
        personViewHolder.followButton.setTextColor(Color.BLACK);

        personViewHolder.followButton.setOnClickListener(new HashtagUnfollowClickListener(this, hashtag));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.follow_unfollow_list_item, viewGroup, false);
        return new PersonViewHolder(inflate);
    }
}
