/*
 * Click listener that cancels the bottom sheet dialog it was built with, so any cancel listener on
 * that dialog also runs.
 */
package app.feed.holders;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancelDialogListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }

    public CancelDialogListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

}
