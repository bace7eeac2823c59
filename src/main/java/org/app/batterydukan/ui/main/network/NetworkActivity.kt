/*
 * Inflates the network screen and implements ProgressDisplay by switching network_progress_bar
 * between VISIBLE and GONE. GONE also frees the bar's layout space, which INVISIBLE would not.
 */
package org.app.batterydukan.ui.main.network

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.helpers.ProgressDisplay
import org.app.batterydukan.R

class NetworkActivity : AppCompatActivity(), ProgressDisplay {


    override fun showProgress() {
        findViewById<ProgressBar>(R.id.network_progress_bar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.network_progress_bar).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network)
    }
}
