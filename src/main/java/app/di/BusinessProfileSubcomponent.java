/*
 * Declares Dagger's Android injector for BusinessProfileActivity; the nested builder is the
 * factory that creates that injector.
 */
package app.di;

import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileActivity;

public interface BusinessProfileSubcomponent extends dagger.android.AndroidInjector<BusinessProfileActivity> {

    interface BusinessProfileSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<BusinessProfileActivity> {

    }
}
