package app.di;

import org.app.batterydukan.ui.main.Feed.CreatePostActivity;

/**
 * Binds injection for CreatePostActivity; its builder type is declared inside.
 */
public interface CreatePostSubcomponent extends g.b.a_2<CreatePostActivity> {

    interface CreatePostSubcomponentBuilder extends g.b.a_2.a_3<CreatePostActivity> {

    }
}
