/*
 * Callback interface through which a feed row reports taps on likes, users, images, post details,
 * like toggles and sharing to its host.
 */
package app.feed.holders;

import com.facebook.drawee.view.SimpleDraweeView;

import org.app.batterydukan.ui.model.CreatePostResponse;

public interface FeedItemListener {

    void onLikesClicked(long postId);

    void onUserClicked(String userId);

    void onImageClicked(String imageUrl, String title, SimpleDraweeView view);

    void onPostDetailsRequested(CreatePostResponse feed);

    void onLikeToggled(long postId);

    void onShareClicked(String userId);

}
