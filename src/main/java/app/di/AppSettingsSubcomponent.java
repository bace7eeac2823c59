/*
 * Lets Dagger's Android injector inject an AppSettingsActivity; the nested builder is the factory
 * that creates it.
 */
package app.di;

import org.app.batterydukan.ui.main.home.appSettings.AppSettingsActivity;

public interface AppSettingsSubcomponent extends dagger.android.AndroidInjector<AppSettingsActivity> {

    interface AppSettingsSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<AppSettingsActivity> {
    }
}
