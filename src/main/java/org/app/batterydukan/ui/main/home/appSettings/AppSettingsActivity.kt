package org.app.batterydukan.ui.main.home.appSettings

import android.os.Bundle
import org.app.batterydukan.R

/**
 * Implementing the listener is required, because AppSettingsFragment throws in onAttach otherwise.
 */
class AppSettingsActivity : g.b.e.a_2(), AppSettingsFragment.OnFragmentInteractionListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_settings)

    }

}
