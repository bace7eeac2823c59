package app.profile.permission;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;

import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileViewModel;

/**
 * Builds the view model, taking a fresh value from each provider on every get().
 */
public final class BusinessProfileViewModel_Factory implements g.c.c_2 {
    public final k.a.a_2<RestApiRepository> repositoryProvider;
    public final k.a.a_2<PreferenceHelper> preferenceHelperProvider;

    public BusinessProfileViewModel_Factory(k.a.a_2<RestApiRepository> repositoryProvider, k.a.a_2<PreferenceHelper> preferenceHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    @Override
    public Object get() {
        // The repository is passed to the constructor. The preference helper is assigned as a
        // field afterward, so it is unset while the constructor runs.
        BusinessProfileViewModel instance = new BusinessProfileViewModel(repositoryProvider.get());
        instance.preferenceHelper = preferenceHelperProvider.get();
        return instance;
    }
}
