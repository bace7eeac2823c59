package app.ui.profile.viewmodel;

import app.data.repository.RestApiRepository;

import g.c.c_2;
import k.a.a_2;

/**
 * Each get call builds a fresh ProfileViewModel, pulling a repository from the provider at that
 * moment.
 */
public final class SharedViewModelProvider implements c_2 {
    public final a_2<RestApiRepository> provider;

    public SharedViewModelProvider(a_2<RestApiRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new ProfileViewModel(this.provider.get());
    }
}
