/*
 * Dagger Android injector for NetworkFragment; the nested builder is the factory that creates the
 * injector.
 */
package app.di;

import org.app.batterydukan.ui.main.network.NetworkFragment;

public interface NetworkSubcomponent extends dagger.android.AndroidInjector<NetworkFragment> {

    interface NetworkSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<NetworkFragment> {

    }
}
