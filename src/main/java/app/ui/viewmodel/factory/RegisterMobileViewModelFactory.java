package app.ui.viewmodel.factory;

import app.data.repository.RestApiRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.app.batterydukan.ui.main.onboard.register.RegisterMobileViewModel;

/**
 * Builds a RegisterMobileViewModel on each get, asking the provider for the repository at that
 * moment rather than caching one.
 */
public final class RegisterMobileViewModelFactory implements Factory<RegisterMobileViewModel> {
    public final Provider<RestApiRepository> repositoryProvider;

    public RegisterMobileViewModelFactory(Provider<RestApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RegisterMobileViewModel get() {
        // Each call yields a new view model, so callers decide how long one lives.
        return new RegisterMobileViewModel(this.repositoryProvider.get());
    }
}
