package app.di;

import org.app.batterydukan.ui.main.home.appSettings.AppSettingsActivity;

/**
 * Binds injection for AppSettingsActivity; its builder type is declared inside.
 */
public interface AppSettingsSubcomponent extends g.b.a_2<AppSettingsActivity> {

    interface AppSettingsSubcomponentBuilder extends g.b.a_2.a_3<AppSettingsActivity> {
    }
}
