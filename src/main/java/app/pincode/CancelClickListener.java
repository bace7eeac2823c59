package app.pincode;

import android.view.View;

/**
 * Cancels the given dialog on tap, which also runs any cancel listener the dialog has.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final f.k.b.e.o.a_2 dialog;

    public CancelClickListener(f.k.b.e.o.a_2 dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.cancel();
    }
}
