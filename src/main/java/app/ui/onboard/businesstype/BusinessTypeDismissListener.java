/*
 * Dialog button handler that closes the dialog and then calls the fragment's static handleDismiss,
 * passing the fragment it was built with, so the fragment decides what follows.
 */
package app.ui.onboard.businesstype;

import android.content.DialogInterface;

import org.app.batterydukan.ui.main.onboard.businessType.SelectBusinessTypeFragment;

public final class BusinessTypeDismissListener implements DialogInterface.OnClickListener {
    public final SelectBusinessTypeFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SelectBusinessTypeFragment.handleDismiss(this.fragment);
    }

    public BusinessTypeDismissListener(SelectBusinessTypeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
