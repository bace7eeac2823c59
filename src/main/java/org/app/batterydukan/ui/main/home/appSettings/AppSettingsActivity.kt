/*
 * Hosts the app settings layout and implements the listener interface that AppSettingsFragment
 * requires of its activity.
 */
package org.app.batterydukan.ui.main.home.appSettings

import android.os.Bundle
import dagger.android.support.DaggerAppCompatActivity
import org.app.batterydukan.R

class AppSettingsActivity : DaggerAppCompatActivity(), AppSettingsFragment.OnFragmentInteractionListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_settings)

    }

}
