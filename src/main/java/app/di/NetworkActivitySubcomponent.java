package app.di;

import org.app.batterydukan.ui.main.network.NetworkActivity;

public interface NetworkActivitySubcomponent extends g.b.a_2<NetworkActivity> {
    interface NetworkActivitySubcomponentBuilder extends g.b.a_2.a_3<NetworkActivity> {}

}
