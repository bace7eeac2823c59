/*
 * Share callback for the feed fragment. The constructor stores the share text, title, overlay flag
 * and overlay URI, and onShareReady later pushes all four into the fragment's overlay view.
 */
package app.feed.holders;

import android.net.Uri;

import org.app.batterydukan.ui.main.Feed.FeedsFragment;

import app.helpers.media.ImagePicker;

/**
 * Captures share details and applies them to the fragment's overlay view once the picker is ready.
 */
public final class FeedShareCallback implements ImagePicker.ShareCallback {
    public final FeedsFragment fragment;
    public final String shareText;
    public final String shareTitle;
    public final boolean showOverlay;
    public final Uri overlayUri;

    @Override
    public final void onShareReady(int position) {
        fragment.overlayView.setShareText(shareText);
        fragment.overlayView.setShareDetails(shareTitle, showOverlay);
        fragment.overlayView.setoverlayViewURL(overlayUri);
    }

    public FeedShareCallback(FeedsFragment fragment, String shareText, String shareTitle, boolean showOverlay, Uri overlayUri) {
        this.fragment = fragment;
        this.shareText = shareText;
        this.shareTitle = shareTitle;
        this.showOverlay = showOverlay;
        this.overlayUri = overlayUri;
    }

}
