/*
 * Dialog button handler that closes the dialog, wipes stored preferences through the fragment's
 * preference helper, then restarts the app at SplashActivity in a fresh task.
 */
package app.ui.onboard.businesstype;

import android.content.DialogInterface;
import android.content.Intent;

import app.preferences.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

import org.app.batterydukan.ui.main.onboard.businessType.SelectBusinessTypeFragment;
import org.app.batterydukan.ui.main.splash.SplashActivity;

public final class BusinessTypeSplashListener implements DialogInterface.OnClickListener {
    public final SelectBusinessTypeFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PreferenceHelper prefs = this.fragment.preferenceHelper;
        // A null helper is reported through Intrinsics.throwUninitializedPropertyAccessException;
        // the clear call below dereferences it.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceHelper");
        }
        prefs.clear();
        // requireActivity throws if the fragment is no longer attached to an activity.
        Intent intent = new Intent(this.fragment.requireActivity(), SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing activities of the task, so back
        // navigation cannot return to these screens after the preferences are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.fragment.startActivity(intent);
    }

    public BusinessTypeSplashListener(SelectBusinessTypeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
