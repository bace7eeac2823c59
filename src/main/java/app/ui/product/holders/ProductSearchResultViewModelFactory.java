package app.ui.product.holders;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.app.batterydukan.ui.main.product.productResultByFilter.ProductSearchResultViewModel;

/**
 * Builds the product search view model with a repository and then a preference helper, both taken
 * fresh on each get.
 */
public final class ProductSearchResultViewModelFactory implements Factory<ProductSearchResultViewModel> {
    public final Provider<RestApiRepository> repositoryProvider;
    public final Provider<PreferenceHelper> searchRepositoryProvider;

    public ProductSearchResultViewModelFactory(Provider<RestApiRepository> repositoryProvider,
                                               Provider<PreferenceHelper> preferenceHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.searchRepositoryProvider = preferenceHelperProvider;
    }

    @Override
    public ProductSearchResultViewModel get() {
        ProductSearchResultViewModel productSearchResultViewModel = new ProductSearchResultViewModel(this.repositoryProvider.get());
        // The helper is set after construction, so the constructor cannot use it.
        productSearchResultViewModel.preferenceHelper = this.searchRepositoryProvider.get();
        return productSearchResultViewModel;
    }
}
