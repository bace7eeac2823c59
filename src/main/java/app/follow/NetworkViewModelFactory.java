/*
 * Dagger factory for NetworkViewModel. Each call to get builds a new model from the repository
 * provider, then sets its preferenceHelper field from the preference provider.
 */
package app.follow;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

import org.app.batterydukan.ui.main.network.NetworkViewModel;

public final class NetworkViewModelFactory implements Factory {
    public final Provider<PreferenceHelper> preferenceProvider;

    public final Provider<RestApiRepository> repositoryProvider;

    @Override
    public Object get() {
        // Nothing is cached here; every call asks both providers and returns a new instance.
        NetworkViewModel networkViewModel = new NetworkViewModel(this.repositoryProvider.get());
        // Assigned after construction, because the constructor takes only the repository.
        networkViewModel.preferenceHelper = this.preferenceProvider.get();
        return networkViewModel;
    }

    public NetworkViewModelFactory(Provider<RestApiRepository> repositoryProvider, Provider<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }
}
