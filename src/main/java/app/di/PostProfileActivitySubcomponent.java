package app.di;

import org.app.batterydukan.ui.main.profile.postProfile.PostProfileActivity;

public interface PostProfileActivitySubcomponent extends g.b.a_2<PostProfileActivity> {
    interface PostProfileActivitySubcomponentBuilder extends g.b.a_2.a_3<PostProfileActivity> {}

}
