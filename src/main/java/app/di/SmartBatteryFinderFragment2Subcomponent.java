/*
 * Dagger Android injector type for SmartBatteryFinderFragment2, plus a nested
 * AndroidInjector.Factory interface typed to that same fragment class.
 */
package app.di;

import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderFragment2;

public interface SmartBatteryFinderFragment2Subcomponent extends dagger.android.AndroidInjector<SmartBatteryFinderFragment2> {
    interface SmartBatteryFinderFragment2SubcomponentBuilder extends dagger.android.AndroidInjector.Factory<SmartBatteryFinderFragment2> {}

}
