/*
 * Builds a HomeViewModel for dependency injection, pulling a repository and a preference helper
 * from their providers.
 */
package app.pincode;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.app.batterydukan.ui.main.home.HomeViewModel;

public final class HomeViewModelFactory implements Factory {
    public final Provider<RestApiRepository> repositoryProvider;
    public final Provider<PreferenceHelper> preferenceProvider;

    public HomeViewModelFactory(Provider<RestApiRepository> repositoryProvider, Provider<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public Object get() {
        // Each call creates a new view model and asks both providers again, so nothing is cached
        // here.
        HomeViewModel homeViewModel = new HomeViewModel(this.repositoryProvider.get());
        // The preference helper is set as a field after construction, not passed to the
        // constructor.
        homeViewModel.preferenceHelper = this.preferenceProvider.get();
        return homeViewModel;
    }
}
