/*
 * Dagger factory that builds a CreatePostViewModel from two providers: the repository goes into
 * the constructor, and the preference helper is assigned to the model's field afterwards.
 */
package app.feed.holders;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.app.batterydukan.ui.main.Feed.CreatePostViewModel;

public final class CreatePostViewModelFactory implements Factory {
    public final Provider<RestApiRepository> repositoryProvider;
    public final Provider<PreferenceHelper> preferenceProvider;

    public CreatePostViewModelFactory(
            Provider<RestApiRepository> repositoryProvider,
            Provider<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public Object get() {
        // Each get call asks both providers again and returns a new model, not a cached one.
        CreatePostViewModel model = new CreatePostViewModel(repositoryProvider.get());
        model.preferenceHelper = preferenceProvider.get();
        return model;
    }

}
