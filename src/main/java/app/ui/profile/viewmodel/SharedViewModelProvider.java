package app.ui.profile.viewmodel;

import app.data.repository.RestApiRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get call builds a fresh CompanyOrBrandViewModel, pulling a repository from the provider
 * at that moment.
 */
public final class SharedViewModelProvider implements Factory {
    public final Provider<RestApiRepository> provider;

    public SharedViewModelProvider(Provider<RestApiRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new CompanyOrBrandViewModel(this.provider.get());
    }
}
