package app.ui.main.factory;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;
import org.app.batterydukan.ui.main.product.productType.BatteriesByBrandViewModel;

/**
 * Builds a BatteriesByBrandViewModel from the repository provider. The preference provider is
 * held, but the view model is given only the repository.
 */
public final class BatteriesByBrandViewModelFactory implements g.c.c_2 {
    public final k.a.a_2<RestApiRepository> repositoryProvider;
    public final k.a.a_2<PreferenceHelper> preferenceProvider;

    public BatteriesByBrandViewModelFactory(k.a.a_2<RestApiRepository> repositoryProvider,
                                            k.a.a_2<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public Object get() {
        BatteriesByBrandViewModel mainViewModel = new BatteriesByBrandViewModel(repositoryProvider.get());
        // The PreferenceHelper fetched here is not passed to the view model.
        PreferenceHelper preferenceHelper = preferenceProvider.get();
        return mainViewModel;
    }
}
