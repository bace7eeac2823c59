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
 * them earlier gives a null view and the cast fails.
 */
class ProfileActivity: AppCompatActivity(), ProfileFragment.ProfileFragmentListener,
    EditProfileFragment.OnFragmentInteractionListener, EditBusinessProfileFragment.OnFragmentInteractionListener,
    BusinessProfileFragment.OnFragmentInteractionListener,ProgressDisplay{



    override fun showProgress() {
        val i =R.id.progress_circular
        // The cast to ProgressBar throws if the id resolves to another view type.
        val view = findViewById<View>(i) as ProgressBar
        view.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        val i=R.id.progress_circular
        val view = findViewById<View>(i) as ProgressBar
        view.visibility = View.GONE
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

    }




}
