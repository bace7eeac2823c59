/*
 * Hosts a screen that only inflates the activity_home2 layout in onCreate, with no further setup.
 */
package org.app.batterydukan.ui.main.network.activitiesandfragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.app.batterydukan.R

class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home2)
    }
}
