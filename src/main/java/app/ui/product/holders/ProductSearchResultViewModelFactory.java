/*
 * Dagger factory that builds a fresh ProductSearchResultViewModel on each get. It passes the
 * repository to the constructor and then sets the preferenceHelper field. Both providers are asked
 * on every call, so the factory keeps no instances of its own.
 */
package app.ui.product.holders;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.app.batterydukan.ui.main.product.productResultByFilter.ProductSearchResultViewModel;

public final class ProductSearchResultViewModelFactory implements Factory<ProductSearchResultViewModel> {
    public final Provider<RestApiRepository> repositoryProvider;
    public final Provider<PreferenceHelper> preferenceProvider;

    public ProductSearchResultViewModelFactory(Provider<RestApiRepository> repositoryProvider,
                                               Provider<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public ProductSearchResultViewModel get() {
        ProductSearchResultViewModel productSearchResultViewModel = new ProductSearchResultViewModel(this.repositoryProvider.get());
        // The field is assigned after construction, so the constructor cannot rely on
        // preferenceHelper.
        productSearchResultViewModel.preferenceHelper = this.preferenceProvider.get();
        return productSearchResultViewModel;
    }
}
