/*
 * Dagger Android injector type for HomeFragment, plus a nested factory interface typed to the same
 * fragment.
 */
package app.di;

import org.app.batterydukan.ui.main.home.HomeFragment;

public interface HomeFragmentSubcomponent extends dagger.android.AndroidInjector<HomeFragment> {
    interface HomeFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<HomeFragment> {}

}
