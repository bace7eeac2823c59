package app.di;

import org.app.batterydukan.ui.main.network.NetworkFragment;

/**
 * Binds injection for NetworkFragment; its builder type is declared inside.
 */
public interface NetworkSubcomponent extends g.b.a_2<NetworkFragment> {

    interface NetworkSubcomponentBuilder extends g.b.a_2.a_3<NetworkFragment> {

    }
}
