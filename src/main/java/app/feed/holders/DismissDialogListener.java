package app.feed.holders;

import android.view.View;

/**
 * Cancels the given dialog on click.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final f.k.b.e.o.a_2 dialog;

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }

    public DismissDialogListener(f.k.b.e.o.a_2 dialog) {
        this.dialog = dialog;
    }

}
