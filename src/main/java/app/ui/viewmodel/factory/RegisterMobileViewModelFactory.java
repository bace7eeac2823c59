package app.ui.viewmodel.factory;

import app.data.repository.RestApiRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.ui.onboard.setup.AuthViewModel;

/**
 * Builds an AuthViewModel, the mobile-number and OTP screens' view model, on each get, asking
 * the provider for the repository at that moment rather than caching one.
 */
public final class RegisterMobileViewModelFactory implements Factory<AuthViewModel> {
    public final Provider<RestApiRepository> repositoryProvider;

    public RegisterMobileViewModelFactory(Provider<RestApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AuthViewModel get() {
        // Each call yields a new view model, so callers decide how long one lives.
        return new AuthViewModel(this.repositoryProvider.get());
    }
}
