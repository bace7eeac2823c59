/*
 * Dagger Android injector type for MyPostsActivity, plus a nested factory interface typed to the
 * same activity.
 */
package app.di;

import org.app.batterydukan.ui.main.Feed.MyPostsActivity;

public interface MyPostsActivitySubcomponent extends dagger.android.AndroidInjector<MyPostsActivity> {
    interface MyPostsActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<MyPostsActivity> {}

}
