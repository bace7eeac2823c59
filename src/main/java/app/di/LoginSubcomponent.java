/*
 * Dagger Android injector for LoginFragment; the nested builder is the factory that creates the
 * injector.
 */
package app.di;

import org.app.batterydukan.ui.main.onboard.login.LoginFragment;

public interface LoginSubcomponent extends dagger.android.AndroidInjector<LoginFragment> {

    interface LoginSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<LoginFragment> {

    }
}
