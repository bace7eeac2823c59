/*
 * Same share hand-off as the feed version, but aimed at MyPostsActivity. The share text, title,
 * overlay flag and overlay URI are fixed at construction and copied into the activity's overlay
 * view when the picker reports ready.
 */
package app.feed.holders;

import android.net.Uri;

import org.app.batterydukan.ui.main.Feed.MyPostsActivity;

import app.helpers.media.ImagePicker;

/**
 * Captures share details and applies them to the activity's overlay view once the picker is
 * ready.
 */
public final class MyPostsShareCallback implements ImagePicker.ShareCallback {
    public final MyPostsActivity activity;
    public final String shareText;
    public final String shareTitle;
    public final boolean showOverlay;
    public final Uri overlayUri;

    @Override
    public final void onShareReady(int position) {
        activity.overlayView.setShareText(shareText);
        activity.overlayView.setShareDetails(shareTitle, showOverlay);
        activity.overlayView.setoverlayViewURL(overlayUri);
    }

    public MyPostsShareCallback(MyPostsActivity activity, String shareText, String shareTitle, boolean showOverlay, Uri overlayUri) {
        this.activity = activity;
        this.shareText = shareText;
        this.shareTitle = shareTitle;
        this.showOverlay = showOverlay;
        this.overlayUri = overlayUri;
    }

}
