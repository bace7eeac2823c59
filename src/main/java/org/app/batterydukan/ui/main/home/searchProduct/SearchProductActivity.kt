/*
 * Product search screen that implements the listener interfaces of SearchProductFragment and
 * ProductDetailsFragment, and implements ProgressDisplay by showing or hiding the
 * progress_circular spinner.
 */
package org.app.batterydukan.ui.main.home.searchProduct

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import app.helpers.ProgressDisplay
import dagger.android.support.DaggerAppCompatActivity

import org.app.batterydukan.R

class SearchProductActivity : DaggerAppCompatActivity(), SearchProductFragment.OnFragmentInteractionListener, ProductDetailsFragment.ProductDetailsListener,
    ProgressDisplay {


    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // GONE rather than INVISIBLE, so the spinner gives up its layout space when hidden.
        findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_product)
    }
}
