/*
 * Receives a Hashtags value each time one is added or removed.
 */
package app.feed.holders;

import org.app.batterydukan.ui.model.Hashtags;

public interface HashtagListener {
    void onHashtagAdded(Hashtags hashtag);

    void onHashtagRemoved(Hashtags hashtag);
}
