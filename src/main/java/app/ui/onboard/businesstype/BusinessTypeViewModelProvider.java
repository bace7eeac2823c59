/*
 * Dagger factory that builds a new BusinessTypeViewModel on each get call, taking a
 * RestApiRepository from the injected provider at that moment rather than at construction.
 */
package app.ui.onboard.businesstype;

import app.data.repository.RestApiRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import org.app.batterydukan.ui.main.onboard.businessType.BusinessTypeViewModel;

public final class BusinessTypeViewModelProvider implements Factory {
    public final Provider<RestApiRepository> provider;

    public BusinessTypeViewModelProvider(Provider<RestApiRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new BusinessTypeViewModel(this.provider.get());
    }
}
