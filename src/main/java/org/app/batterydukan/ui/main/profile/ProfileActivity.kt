package org.app.batterydukan.ui.main.profile

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.helpers.ProgressDisplay
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileFragment
import org.app.batterydukan.ui.main.profile.businesssProfile.EditBusinessProfileFragment
import org.app.batterydukan.ui.main.profile.userProfile.EditProfileFragment
import org.app.batterydukan.ui.main.profile.userProfile.ProfileFragment

/**
 * Both progress methods assume the layout set in onCreate has a ProgressBar with this id; calling
 * them earlier gives a null view and the lookup fails.
 */
class ProfileActivity: AppCompatActivity(), ProfileFragment.ProfileFragmentListener,
    EditProfileFragment.OnFragmentInteractionListener, EditBusinessProfileFragment.OnFragmentInteractionListener,
    BusinessProfileFragment.OnFragmentInteractionListener,ProgressDisplay{



    override fun showProgress() {
        // The lookup throws if the id resolves to another view type.
        val view = findViewById<ProgressBar>(R.id.progress_circular)
        view.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        val view = findViewById<ProgressBar>(R.id.progress_circular)
        view.visibility = View.GONE
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

    }




}
