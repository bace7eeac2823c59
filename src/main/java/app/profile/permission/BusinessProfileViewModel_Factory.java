/*
 * Builds a BusinessProfileViewModel from injected providers: the repository goes to the
 * constructor and PreferenceHelper is set on its field afterwards.
 */
package app.profile.permission;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileViewModel;

public final class BusinessProfileViewModel_Factory implements Factory {
    public final Provider<RestApiRepository> repositoryProvider;
    public final Provider<PreferenceHelper> preferenceHelperProvider;

    public BusinessProfileViewModel_Factory(Provider<RestApiRepository> repositoryProvider, Provider<PreferenceHelper> preferenceHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    @Override
    public Object get() {
        // Each get makes a new instance and calls both providers once; preferenceHelper is still
        // unset while the constructor runs.
        BusinessProfileViewModel instance = new BusinessProfileViewModel(repositoryProvider.get());
        instance.preferenceHelper = preferenceHelperProvider.get();
        return instance;
    }
}
