package app.di;

import org.app.batterydukan.ui.main.onboard.login.LoginFragment;

/**
 * Binds injection for LoginFragment; its builder type is declared inside.
 */
public interface LoginSubcomponent extends g.b.a_2<LoginFragment> {

    interface LoginSubcomponentBuilder extends g.b.a_2.a_3<LoginFragment> {

    }
}
