package app.profile.postprofile;

import app.helpers.media.ImagePicker;

import android.net.Uri;

import org.app.batterydukan.ui.main.profile.postProfile.PostProfileActivity;

/**
 * Pushes the pending share text, caption and overlay into the activity's overlay view once the
 * picker reports back. The position passed in is ignored.
 */
public final class PostShareCallback implements ImagePicker.ShareCallback {

    public final PostProfileActivity activity;

    public final String shareText;

    public final String caption;

    public final boolean showCaption;

    public final Uri overlayUri;

    public PostShareCallback(PostProfileActivity postProfileActivity, String shareText, String caption, boolean showCaption, Uri overlayUri) {
        this.activity = postProfileActivity;
        this.shareText = shareText;
        this.caption = caption;
        this.showCaption = showCaption;
        this.overlayUri = overlayUri;
    }

    @Override
    public final void onShareReady(int position) {
        // A null overlay view throws a NullPointerException.
        this.activity.overlayView.setShareText(this.shareText);
        // The caption and its visibility flag travel together, so a hidden caption still keeps its
        // text.
        this.activity.overlayView.setShareDetails(this.caption, this.showCaption);
        this.activity.overlayView.setoverlayViewURL(this.overlayUri);
    }
}
