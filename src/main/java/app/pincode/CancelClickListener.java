/*
 * Closes the given bottom sheet dialog when its view is tapped; cancel also triggers any cancel
 * listener registered on that dialog.
 */
package app.pincode;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancelClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CancelClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.cancel();
    }
}
