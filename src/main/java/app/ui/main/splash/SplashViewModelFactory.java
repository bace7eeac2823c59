/*
 * Dagger factory that builds a new SplashViewModel from the repository provider on each get()
 * call; it holds no other state.
 */
package app.ui.main.splash;

import app.data.repository.RestApiRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.app.batterydukan.ui.main.splash.SplashViewModel;

public final class SplashViewModelFactory implements Factory {
    public final Provider<RestApiRepository> repositoryProvider;

    public SplashViewModelFactory(Provider<RestApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new SplashViewModel(repositoryProvider.get());
    }
}
