package app.ui.onboard.setup;

import app.data.repository.RestApiRepository;

import g.c.c_2;
import k.a.a_2;

/**
 * Despite the class name, get returns a new AuthViewModel on every call.
 */
public final class SetupViewModelProvider implements c_2 {
    public final a_2<RestApiRepository> provider;

    public SetupViewModelProvider(a_2<RestApiRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new AuthViewModel(this.provider.get());
    }
}
