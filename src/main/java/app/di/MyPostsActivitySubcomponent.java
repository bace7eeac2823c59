package app.di;

import org.app.batterydukan.ui.main.Feed.MyPostsActivity;

public interface MyPostsActivitySubcomponent extends g.b.a_2<MyPostsActivity> {
    interface MyPostsActivitySubcomponentBuilder extends g.b.a_2.a_3<MyPostsActivity> {}

}
