/*
 * Dagger factory that creates a fresh PostProfileViewModel on each get call. The repository goes
 * into the constructor, and the preference helper is assigned to the public field afterwards, so
 * it is still null while the constructor runs.
 */
package app.profile.postprofile;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.app.batterydukan.ui.main.profile.postProfile.PostProfileViewModel;

public final class PostProfileViewModel_Factory implements Factory<PostProfileViewModel> {
    public final Provider<PreferenceHelper> preferenceProvider;
    public final Provider<RestApiRepository> repositoryProvider;

    public PostProfileViewModel_Factory(Provider<RestApiRepository> repositoryProvider,
                                        Provider<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public PostProfileViewModel get() {
        // Each provider is queried once per call, and the view model is not cached between calls.
        PostProfileViewModel instance = new PostProfileViewModel(repositoryProvider.get());
        instance.preferenceHelper = preferenceProvider.get();
        return instance;
    }
}
