/*
 * Callback through which the adapter reports the UserType the user has just checked.
 */
package app.ui.onboard.businesstype;

import org.app.batterydukan.ui.model.UserType;

public interface UserTypeSelectListener {
    void onUserTypeSelected(UserType userType);
}
