/*
 * Builds a HashTagViewModel for dagger. Each get() makes a new instance from the repository
 * provider, then fills its preferenceHelper field from the preference provider.
 */
package app.follow;

import org.app.batterydukan.ui.main.network.HashTagViewModel;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HashTagViewModelFactory implements Factory<HashTagViewModel> {
    public final Provider<RestApiRepository> repositoryProvider;
    public final Provider<PreferenceHelper> preferenceProvider;

    public HashTagViewModelFactory(Provider<RestApiRepository> repositoryProvider, Provider<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public HashTagViewModel get() {
        HashTagViewModel hashTagViewModel = new HashTagViewModel(this.repositoryProvider.get());
        // The preference helper is not a constructor argument; it is set only after the view model
        // exists.
        hashTagViewModel.preferenceHelper = this.preferenceProvider.get();
        return hashTagViewModel;
    }
}
