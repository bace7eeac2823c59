/*
 * Dagger Android injector type for PostProfileActivity, plus a nested factory interface typed to
 * that same activity class.
 */
package app.di;

import org.app.batterydukan.ui.main.profile.postProfile.PostProfileActivity;

public interface PostProfileActivitySubcomponent extends dagger.android.AndroidInjector<PostProfileActivity> {
    interface PostProfileActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<PostProfileActivity> {}

}
