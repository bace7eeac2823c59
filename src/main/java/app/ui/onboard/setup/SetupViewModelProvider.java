/*
 * Dagger factory that returns a new AuthViewModel on each get call, built around a
 * RestApiRepository taken from the injected provider at that time.
 */
package app.ui.onboard.setup;

import app.data.repository.RestApiRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetupViewModelProvider implements Factory {
    public final Provider<RestApiRepository> provider;

    public SetupViewModelProvider(Provider<RestApiRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new AuthViewModel(this.provider.get());
    }
}
