package app.ui.main.splash;

import app.data.repository.RestApiRepository;
import org.app.batterydukan.ui.main.splash.SplashViewModel;

/**
 * Creates a SplashViewModel from the repository provider. A new instance is made on each get().
 */
public final class SplashViewModelFactory implements g.c.c_2 {
    public final k.a.a_2<RestApiRepository> repositoryProvider;

    public SplashViewModelFactory(k.a.a_2<RestApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new SplashViewModel(repositoryProvider.get());
    }
}
