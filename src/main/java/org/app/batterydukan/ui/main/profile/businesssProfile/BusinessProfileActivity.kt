/*
 * Hosts two profile pages in a ViewPager with tabs: "Basic Profile" (EditProfileFragment) at
 * position 0 and "Business Profile" (BusinessProfileFragment) at position 1. The isBasicProfile
 * extra chooses which page opens first. The back and save buttons share ButtonClickListener, which
 * relies on that page order and on viewPagerAdapter being assigned in onCreate. The userTypeId and
 * userType extras are kept in public fields, and showProgress and hideProgress toggle the
 * progress_circular view.
 */
package org.app.batterydukan.ui.main.profile.businesssProfile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.helpers.ProgressDisplay
import androidx.fragment.app.FragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_business_profile.*
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.profile.userProfile.EditProfileFragment

class BusinessProfileActivity : AppCompatActivity(), BusinessProfileFragment.OnFragmentInteractionListener,
    EditProfileFragment.OnFragmentInteractionListener,ProgressDisplay{

    /**
     * This is set in onCreate and read by ButtonClickListener to fetch the page fragments.
     */
    lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * These two are not set in this class; ButtonClickListener assigns them from the adapter just
     * before it uses them.
     */
    lateinit var businessProfileFragment: BusinessProfileFragment
    lateinit var editProfileFragment: EditProfileFragment

    var userTypeId : String? = null

    var userType : String? = null

    override fun showProgress() {
        val view = findViewById<ProgressBar>(R.id.progress_circular)
        view.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        val view = findViewById<ProgressBar>(R.id.progress_circular)
        view.visibility = View.GONE
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_profile)


        // A missing extra defaults to false, which opens the Business Profile page.
        val isBasicProfile = intent.getBooleanExtra("isBasicProfile", false)
        // getStringExtra returns null when the extra is absent, so both fields may stay null.
        userTypeId = intent.getStringExtra("userTypeId")
        userType = intent.getStringExtra("userType")

        val fragmentManager: FragmentManager = supportFragmentManager
        viewPagerAdapter = ViewPagerAdapter(fragmentManager)

        viewPagerAdapter.addFragment(EditProfileFragment(), "Basic Profile")
        viewPagerAdapter.addFragment(BusinessProfileFragment(), "Business Profile")

        viewPager.adapter = viewPagerAdapter
        // Linking the tabs is deferred with post, so it runs on a later main-thread pass after
        // onCreate returns.
        tabs.post {
            tabs.setupWithViewPager(viewPager)
        }

        // The adapter must be set before currentItem, because ViewPager ignores page changes
        // without one. For example, isBasicProfile=false selects index 1, which is Business
        // Profile.
        if (isBasicProfile) {
            viewPager.currentItem = 0
        } else {
            viewPager.currentItem = 1
        }

        // Code 0 means back (finish) and code 1 means save; ButtonClickListener throws on any
        // other code.
        iv_back.setOnClickListener(ButtonClickListener(0,this))

        view_save_btn.setOnClickListener (ButtonClickListener(1,this))
    }

    inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        /**
         * This returns the same stored instance on every call rather than creating a new fragment.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        private val mFragmentList: ArrayList<Fragment> = ArrayList()
        private val titles: ArrayList<String> = ArrayList()


        /**
         * Pages and titles are kept in parallel lists, and this appends to both, so position i
         * always pairs fragment i with title i.
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }
}
