package app.pincode;

import android.net.Uri;

import app.helpers.media.ImagePicker;
import org.app.batterydukan.ui.main.home.HomeFragment;

/**
 * Holds the share text, title, overlay flag and overlay URI until the image picker reports back,
 * then hands them to the fragment's overlay view.
 */
public final class HomeShareCallback implements ImagePicker.ShareCallback {
    public final HomeFragment fragment;
    public final Uri overlayUri;
    public final String shareText;
    public final boolean showOverlay;
    public final String title;

    public HomeShareCallback(HomeFragment fragment, String shareText, String title, boolean showOverlay, Uri overlayUri) {
        this.fragment = fragment;
        this.shareText = shareText;
        this.title = title;
        this.showOverlay = showOverlay;
        this.overlayUri = overlayUri;
    }

    @Override // app.helpers.media.ImagePicker.ShareCallback
    public final void onShareReady(int position) {
        this.fragment.overlayView.setShareText(this.shareText);
        this.fragment.overlayView.setShareDetails(this.title, this.showOverlay);
        this.fragment.overlayView.setoverlayViewURL(this.overlayUri);
    }
}
