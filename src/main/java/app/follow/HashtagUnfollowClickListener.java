/*
 * Handles a tap on a followed-hashtag row. If the adapter has a callback, it stores the tapped
 * hashtag on the fragment, then asks the fragment's view model to unfollow that hashtag, passing
 * its id as a string.
 */
package app.follow;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.app.batterydukan.ui.model.Hashtags;

public final class HashtagUnfollowClickListener implements View.OnClickListener {
    public final HashtagAdapter adapter;
    public final Hashtags hashtag;

    @Override
    public final void onClick(View view) {
        // Read at click time, not at construction, so a callback set after binding still gets the
        // click.
        HashtagClickCallback hashtagClickCallback = this.adapter.callback;
        if (hashtagClickCallback != null) {
            Hashtags hashtags = this.hashtag;
            if (hashtags == null) {
                Intrinsics.checkParameterIsNotNull(hashtags, "hashtags");
                throw null;
            } else {
                ((HashTagFragment)hashtagClickCallback).selectedHashtag = hashtags;
                ((HashTagFragment)hashtagClickCallback).getViewModel().unFollowHashTag(String.valueOf(hashtags.getId()));
            }
        }
    }

    public HashtagUnfollowClickListener(HashtagAdapter adapter, Hashtags hashtags) {
        this.adapter = adapter;
        this.hashtag = hashtags;
    }
}
