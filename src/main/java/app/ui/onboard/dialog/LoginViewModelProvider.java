package app.ui.onboard.dialog;

import app.data.repository.RestApiRepository;

import g.c.c_2;
import k.a.a_2;

import org.app.batterydukan.ui.main.onboard.login.LoginViewModel;

/**
 * Each get call creates a new LoginViewModel with a repository fetched from the provider at call
 * time.
 */
public final class LoginViewModelProvider implements c_2 {
    public final a_2<RestApiRepository> provider;

    public LoginViewModelProvider(a_2<RestApiRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new LoginViewModel(this.provider.get());
    }
}
