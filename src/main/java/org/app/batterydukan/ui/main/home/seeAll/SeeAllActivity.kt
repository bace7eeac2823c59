/*
 * Hosts the see-all screen by inflating its layout, and declares itself the SeeAllFragment
 * interaction listener without adding any listener methods.
 */
package org.app.batterydukan.ui.main.home.seeAll

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.app.batterydukan.R

class SeeAllActivity : AppCompatActivity(), SeeAllFragment.OnFragmentInteractionListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_all)
    }

}
