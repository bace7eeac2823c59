package app.profile.postprofile;

import android.view.View;

/**
 * Closes the dialog it was built with.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final f.k.b.e.o.a_2 dialog;

    public DialogDismissListener(f.k.b.e.o.a_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // cancel() is used rather than dismiss(), so any cancel listener registered on the dialog
        // also runs.
        this.dialog.cancel();
    }
}
