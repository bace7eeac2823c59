/*
 * Dagger factory that builds a new LoginViewModel on each get call, using a RestApiRepository
 * taken from the injected provider at that moment.
 */
package app.ui.onboard.dialog;

import app.data.repository.RestApiRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import org.app.batterydukan.ui.main.onboard.login.LoginViewModel;

public final class LoginViewModelProvider implements Factory {
    public final Provider<RestApiRepository> provider;

    public LoginViewModelProvider(Provider<RestApiRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new LoginViewModel(this.provider.get());
    }
}
