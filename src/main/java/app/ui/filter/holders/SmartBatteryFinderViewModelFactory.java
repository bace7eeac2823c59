/*
 * Dagger factory that builds a new SmartBatteryFinderViewModel on every get() call.
 */
package app.ui.filter.holders;

import app.data.repository.RestApiRepository;
import app.preferences.PreferenceHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderViewModel;

public final class SmartBatteryFinderViewModelFactory implements Factory {
    public final Provider<RestApiRepository> repositoryProvider;
    public final Provider<PreferenceHelper> preferenceProvider;

    public SmartBatteryFinderViewModelFactory(Provider<RestApiRepository> repositoryProvider, Provider<PreferenceHelper> preferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public Object get() {
        SmartBatteryFinderViewModel smartBatteryFinderViewModel = new SmartBatteryFinderViewModel(repositoryProvider.get());
        // The preference helper is not a constructor argument, so it is set on the public field
        // after construction; the view model has it only from this point on.
        smartBatteryFinderViewModel.preferenceHelper = preferenceProvider.get();
        return smartBatteryFinderViewModel;
    }
}
