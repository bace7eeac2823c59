/*
 * Lets Dagger's Android injector inject a CreatePostActivity; the nested builder is the factory
 * that creates it.
 */
package app.di;

import org.app.batterydukan.ui.main.Feed.CreatePostActivity;

public interface CreatePostSubcomponent extends dagger.android.AndroidInjector<CreatePostActivity> {

    interface CreatePostSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<CreatePostActivity> {

    }
}
