package app.pincode;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.app.batterydukan.ui.main.home.HomeFragment;

/**
 * The UPDATE button of the new-version prompt: opens this app's page in the store app, or in the
 * browser where no store app is installed.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public UpdateClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The running build's own id, so both links point at this app.
        String packageName = this.fragment.requireContext().getPackageName();
        // Without a store app the market: link throws ActivityNotFoundException, and the web page
        // for the same app opens instead.
        try {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
