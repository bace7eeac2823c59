package app.ui.onboard.dialog;

import com.google.firebase.auth.FirebaseAuth;

import f.k.b.d.l.g_2;
import f.k.d.j.o_2;

import org.app.batterydukan.ui.main.onboard.login.LoginFragment;

/**
 * Reports sign-in to the fragment only when the task succeeded; failures are ignored with no
 * callback.
 */
public final class LoginTokenListener<TResult> implements f.k.b.d.l.c_2<f.k.d.j.c_2> {
    public final LoginFragment fragment;

    @Override
    public final void a(g_2<f.k.d.j.c_2> it) {
        if (it.d()) {
            FirebaseAuth auth = this.fragment.getFirebaseAuth();
            // A null auth yields a null user, which is still passed on.
            o_2 user = auth != null ? auth.a() : null;
            this.fragment.onUserSignedIn(user);
        }

    }

    public LoginTokenListener(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
