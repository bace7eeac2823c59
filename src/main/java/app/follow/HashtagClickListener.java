/*
 * Starts a follow request for a tapped hashtag. It records the hashtag on the fragment as
 * selectedHashtag, then asks the fragment's view model to follow it by id, passed as text.
 */
package app.follow;

import android.view.View;

import org.app.batterydukan.ui.model.Hashtags;

public final class HashtagClickListener implements View.OnClickListener {

    public final HashtagSuggestionAdapter adapter;

    public final Hashtags hashtag;

    public HashtagClickListener(HashtagSuggestionAdapter adapter, Hashtags hashtags) {
        this.adapter = adapter;
        this.hashtag = hashtags;
    }

    @Override
    public final void onClick(View view) {
        NetworkItemMarker callback = this.adapter.callback;
        if (callback != null) {
            Hashtags hashtags = this.hashtag;
            // A callback that is not a HashTagFragment throws ClassCastException here.
            HashTagFragment fragment = (HashTagFragment) callback;
            fragment.selectedHashtag = hashtags;
            fragment.getViewModel().followHashTag(String.valueOf(hashtags.getId()));
        }
    }
}
