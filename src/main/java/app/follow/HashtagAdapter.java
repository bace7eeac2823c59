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

/**
 * Lists hashtags the user already follows, so every row is shown as "Following" and its click
 * unfollows.
 */
public final class HashtagAdapter extends RecyclerView.Adapter {
    public HashtagClickCallback callback;
    public LetterTileProvider tileProvider;

    public List<Hashtags> hashtags;
    public final Context context;




    public HashtagAdapter(Context context, List<Hashtags> list) {
        if (context == null) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        PersonViewHolder personViewHolder = (PersonViewHolder)viewHolder;
        if (personViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(personViewHolder, "holder");
            throw null;
        }

        Hashtags hashtags2 = this.hashtags.get(i2);
        personViewHolder.nameTextView.setText(new StringBuilder().append("#").append(hashtags2.getHashtag()).toString());
        personViewHolder.positionTextView.setText(String.valueOf(hashtags2.getFollowersCount()));

        // As in the suggestion adapter, a tile provider is created per bind and every row gets a
        // letter tile.
        tileProvider = new LetterTileProvider(context, SessionStore.Companion.dpToPx(context,28));
        if (tileProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tileProvider");
            throw null;
        }
        Bitmap letterTile = tileProvider.createLetterTile(hashtags2.getHashtag(), hashtags2.getHashtag() == null ? "" : hashtags2.getHashtag(), SessionStore.Companion.dpToPx(context,100), SessionStore.Companion.dpToPx(context,100));

        personViewHolder.propicImageView.setImageBitmap(letterTile);







        // The style is set unconditionally on every bind, so recycled rows never keep a different
        // look.
        personViewHolder.followButton.setBackgroundResource(R.drawable.drop_down_bg);
        personViewHolder.followButton.setText("Following");
        // The value -16777216 is opaque black (0xFF000000).
        personViewHolder.followButton.setTextColor(-16777216);

        // The click listener holds the bound item, so a recycled row never acts on a stale
        // hashtag.
        personViewHolder.followButton.setOnClickListener(new HashtagClickListener2(this, hashtags2));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        View inflate = LayoutInflater.from(this.context).inflate((int) R.layout.follow_unfollow_list_item, viewGroup, false);
        return new PersonViewHolder(inflate);
    }
}
