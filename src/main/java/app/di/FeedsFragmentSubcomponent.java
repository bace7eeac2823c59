package app.di;

import org.app.batterydukan.ui.main.Feed.FeedsFragment;

public interface FeedsFragmentSubcomponent extends g.b.a_2<FeedsFragment> {
    interface FeedsFragmentSubcomponentBuilder extends g.b.a_2.a_3<FeedsFragment> {}

}
