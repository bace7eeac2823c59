/*
 * Dagger factory that creates a new BatteriesByBrandViewModel on each get(), passing in the
 * repository from its provider.
 */
package app.ui.main.factory;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.app.batterydukan.ui.main.product.productType.BatteriesByBrandViewModel;

public final class BatteriesByBrandViewModelFactory implements Factory {
    public final Provider<RestApiRepository> repositoryProvider;
    public final Provider<PreferenceHelper> preferenceProvider;

    public BatteriesByBrandViewModelFactory(Provider<RestApiRepository> repositoryProvider,
                                            Provider<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public Object get() {
        // Each call fetches the repository from the provider and builds a separate view model; no
        // instance is cached here.
        return new BatteriesByBrandViewModel(repositoryProvider.get());
    }
}
