/*
 * Dagger Android injector type for NetworkActivity, plus a nested factory interface typed to the
 * same activity.
 */
package app.di;

import org.app.batterydukan.ui.main.network.NetworkActivity;

public interface NetworkActivitySubcomponent extends dagger.android.AndroidInjector<NetworkActivity> {
    interface NetworkActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<NetworkActivity> {}

}
