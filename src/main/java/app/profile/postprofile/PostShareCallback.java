package app.profile.postprofile;

import app.helpers.media.ImageEngine;
import app.helpers.media.ImagePicker;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import org.app.batterydukan.ui.main.profile.postProfile.PostProfileActivity;

/**
 * Pushes the pending share text, caption and overlay into the activity's image loader once the
 * picker reports back. The result code passed in is ignored.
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
    public final void onShareReady(int i) {
        // The loader field is read again before each setter rather than cached. If it is null at
        // any of the three reads, a NullPointerException is thrown and the later setters are
        // skipped.
        ImageEngine imageEngine = this.activity.imageLoader;
        if (imageEngine != null) {
            imageEngine.setShareText(this.shareText);
            ImageEngine imageEngine2 = this.activity.imageLoader;
            if (imageEngine2 != null) {
                // The caption and its visibility flag travel together, so a hidden caption still
                // keeps its text.
                imageEngine2.setShareDetails(this.caption, this.showCaption);
                ImageEngine imageEngine3 = this.activity.imageLoader;
                if (imageEngine3 != null) {
                    imageEngine3.setoverlayViewURL(this.overlayUri);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
