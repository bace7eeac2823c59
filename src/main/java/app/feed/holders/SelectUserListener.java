/*
 * Callbacks for a user row's checkbox being ticked or unticked.
 */
package app.feed.holders;

import org.app.batterydukan.ui.model.NetworkUserResponse;

public interface SelectUserListener {
    void onUserSelected(NetworkUserResponse response);
    void onUserDeselected(NetworkUserResponse response);
}
