package app.ui.filter.holders;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderViewModel;

/**
 * Builds a SmartBatteryFinderViewModel with the repository passed in. The preference helper is
 * then assigned to its field.
 */
public final class SmartBatteryFinderViewModelFactory implements g.c.c_2 {
    public final k.a.a_2<RestApiRepository> repositoryProvider;
    public final k.a.a_2<PreferenceHelper> preferenceProvider;

    public SmartBatteryFinderViewModelFactory(k.a.a_2<RestApiRepository> repositoryProvider, k.a.a_2<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public Object get() {
        SmartBatteryFinderViewModel mainViewModel = new SmartBatteryFinderViewModel(repositoryProvider.get());
        // This is set after construction, so the constructor cannot rely on preferenceHelper.
        mainViewModel.preferenceHelper = preferenceProvider.get();
        return mainViewModel;
    }
}
