/*
 * Forwards a hashtag row's checkbox changes to HashtagAdapter's listener: ticking reports
 * onHashtagAdded and unticking onHashtagRemoved, each with the hashtag this instance was built
 * for.
 */
package app.feed.holders;

import android.widget.CompoundButton;

import org.app.batterydukan.ui.model.Hashtags;

public final class HashtagCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HashtagAdapter adapter;
    public final Hashtags hashtag;


    public HashtagCheckListener(HashtagAdapter adapter, Hashtags hashtag) {
        this.adapter = adapter;
        this.hashtag = hashtag;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if(isChecked){
                    // The listener is read from the adapter at each change, so one set after
                    // binding still applies; while it is null the change is dropped.
                    HashtagListener listener = adapter.listener;
                    if(listener != null){
                        listener.onHashtagAdded(hashtag);
                    }
            }
            else {
                    HashtagListener listener = adapter.listener;
                    if(listener != null){
                        listener.onHashtagRemoved(hashtag);
                    }
            }
    }
}
