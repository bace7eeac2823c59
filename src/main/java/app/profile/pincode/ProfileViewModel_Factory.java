/*
 * Builds a new ProfileViewModel on every get call. The repository is passed to its constructor,
 * and the preference helper is then assigned to its public field. Each provider is asked once per
 * call.
 */
package app.profile.pincode;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.app.batterydukan.ui.main.profile.userProfile.ProfileViewModel;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
    public final Provider<PreferenceHelper> preferenceProvider;
    public final Provider<RestApiRepository> repositoryProvider;

    public ProfileViewModel_Factory(Provider<RestApiRepository> repositoryProvider,
                                    Provider<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public ProfileViewModel get() {
        ProfileViewModel instance = new ProfileViewModel(repositoryProvider.get());
        // This is set after construction, so the constructor cannot use it.
        instance.preferenceHelper = preferenceProvider.get();
        return instance;
    }
}
