/*
 * Hosts the smart battery finder screen by inflating its layout, and acts as the host that its
 * finder and search result fragments require when they attach. It also serves as their
 * ProgressDisplay, showing or hiding the layout's shared progress bar on request.
 */
package org.app.batterydukan.ui.main.product.smartBatteryFinder

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.product.productResultByFilter.ProductTypeSearchResultFragment
import app.helpers.ProgressDisplay
import dagger.android.support.DaggerAppCompatActivity

class SmartBatterFinderActivity : DaggerAppCompatActivity(), SmartBatteryFinderFragment2.OnFragmentInteractionListener, SmartBatteryFinderFragment1.OnFragmentInteractionListener, ProductTypeSearchResultFragment.OnFragmentInteractionListener, ProgressDisplay {

    /**
     * The bar is looked up on every call, so both methods work only after setContentView has run
     * in onCreate.
     */
    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_batter_finder)

    }

}
