/*
 * Builds a SeeAllViewModel for dagger. Every get() makes a new one with the repository from its
 * provider, then sets its preferenceHelper field from the preference provider.
 */
package seeall.factory;

import org.app.batterydukan.ui.main.home.seeAll.SeeAllViewModel;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeeAllViewModelFactory implements Factory<SeeAllViewModel> {
    public final Provider<RestApiRepository> repositoryProvider;
    public final Provider<PreferenceHelper> preferenceProvider;

    public SeeAllViewModelFactory(Provider<RestApiRepository> repositoryProvider, Provider<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public SeeAllViewModel get() {
        SeeAllViewModel seeAllViewModel = new SeeAllViewModel(this.repositoryProvider.get());
        // The preference helper is not a constructor argument, so it is filled in only after the
        // view model exists.
        seeAllViewModel.preferenceHelper = this.preferenceProvider.get();
        return seeAllViewModel;
    }
}
