/*
 * Completion handler for a Firebase sign-in task that, on success, passes the current FirebaseUser
 * to the fragment's onUserSignedIn.
 */
package app.ui.onboard.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.app.batterydukan.ui.main.onboard.login.LoginFragment;

public final class LoginTokenListener implements OnCompleteListener<AuthResult> {
    public final LoginFragment fragment;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        // A failed task is ignored and the fragment is not notified; on success the user passed on
        // is null when the fragment has no FirebaseAuth.
        if (task.isSuccessful()) {
            FirebaseAuth auth = this.fragment.getFirebaseAuth();
            FirebaseUser user = auth != null ? auth.getCurrentUser() : null;
            this.fragment.onUserSignedIn(user);
        }

    }

    public LoginTokenListener(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
