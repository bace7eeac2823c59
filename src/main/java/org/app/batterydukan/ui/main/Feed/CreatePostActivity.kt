package org.app.batterydukan.ui.main.Feed

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import app.helpers.ProgressDisplay
import dagger.android.support.DaggerAppCompatActivity
import org.app.batterydukan.R

class CreatePostActivity : DaggerAppCompatActivity(), CreatePostFragment.OnFragmentInteractionListener,
    ProgressDisplay {

    /**
     * Both methods assume the current layout contains R.id.progress_circular; if it does not,
     * findViewById returns null and the call throws.
     */
    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progress_circular).setVisibility(View.VISIBLE)
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress_circular).setVisibility(View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_post)
    }
}
