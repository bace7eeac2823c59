package app.di;

import org.app.batterydukan.ui.main.home.HomeFragment;

public interface HomeFragmentSubcomponent extends g.b.a_2<HomeFragment> {
    interface HomeFragmentSubcomponentBuilder extends g.b.a_2.a_3<HomeFragment> {}

}
