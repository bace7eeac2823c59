/*
 * Opens BusinessProfileActivity for one user when a view is clicked, started from the given
 * network fragment.
 */
package app.network.view;

import android.content.Intent;
import android.view.View;

import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileActivity;
import org.app.batterydukan.ui.model.User;

public final class BusinessProfileClickListener implements View.OnClickListener {
    public final User user;
    public final HomeNetworkFragment fragment;


    public BusinessProfileClickListener(User user, HomeNetworkFragment fragment) {
        this.user = user;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The intent context comes from the fragment's requireContext().
        Intent intent = new Intent(fragment.requireContext(), BusinessProfileActivity.class);
        // The user's type id and type are read at click time; isBasicProfile is always true from
        // this listener.
        intent.putExtra("userTypeId", user.getUserTypeId());
        intent.putExtra("userType", user.getUserType());
        intent.putExtra("isBasicProfile", true);
        // The null Bundle starts the activity with no launch options.
        fragment.startActivity(intent, null);
    }
}
