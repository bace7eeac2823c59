/*
 * Dagger Android injector type for SmartBatteryFinderFragment1, plus a nested
 * AndroidInjector.Factory interface typed to that same fragment class.
 */
package app.di;

import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderFragment1;

public interface SmartBatteryFinderFragment1Subcomponent extends dagger.android.AndroidInjector<SmartBatteryFinderFragment1> {
    interface SmartBatteryFinderFragment1SubcomponentBuilder extends dagger.android.AndroidInjector.Factory<SmartBatteryFinderFragment1> {}

}
