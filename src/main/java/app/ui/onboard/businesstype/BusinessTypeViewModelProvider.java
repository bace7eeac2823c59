package app.ui.onboard.businesstype;

import app.data.repository.RestApiRepository;

import g.c.c_2;
import k.a.a_2;

import org.app.batterydukan.ui.main.onboard.businessType.BusinessTypeViewModel;

/**
 * Nothing is cached: every get call constructs a new BusinessTypeViewModel with a repository taken
 * from the provider.
 */
public final class BusinessTypeViewModelProvider implements c_2 {
    public final a_2<RestApiRepository> provider;

    public BusinessTypeViewModelProvider(a_2<RestApiRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new BusinessTypeViewModel(this.provider.get());
    }
}
