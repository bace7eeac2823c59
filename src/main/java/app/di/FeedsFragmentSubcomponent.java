/*
 * Dagger Android injector type for FeedsFragment, plus a nested factory interface typed to the
 * same fragment.
 */
package app.di;

import org.app.batterydukan.ui.main.Feed.FeedsFragment;

public interface FeedsFragmentSubcomponent extends dagger.android.AndroidInjector<FeedsFragment> {
    interface FeedsFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<FeedsFragment> {}

}
