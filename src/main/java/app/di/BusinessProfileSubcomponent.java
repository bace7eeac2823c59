package app.di;

import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileActivity;

/**
 * Binds injection for BusinessProfileActivity; its builder type is declared inside.
 */
public interface BusinessProfileSubcomponent extends g.b.a_2<BusinessProfileActivity> {

    interface BusinessProfileSubcomponentBuilder extends g.b.a_2.a_3<BusinessProfileActivity> {

    }
}
