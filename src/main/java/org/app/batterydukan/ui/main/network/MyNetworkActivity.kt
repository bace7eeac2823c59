/*
 * Shows followers, following and hashtag lists as three tabs in a ViewPager, and opens on the tab
 * named by the "type" intent extra. It implements ProgressDisplay by toggling a progress bar. It
 * also receives a sticky NetworkUserResponse over EventBus and stores it in networkUser.
 * Registration happens in onResume and is undone in onStop, so the event is only delivered while
 * the screen is registered.
 */
package org.app.batterydukan.ui.main.network

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.helpers.ProgressDisplay
import app.follow.FollowersFragment
import app.follow.FollowingFragment
import app.follow.HashTagFragment
import com.google.android.material.tabs.TabLayout
import org.app.batterydukan.R
import org.app.batterydukan.ui.model.NetworkUserResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyNetworkActivity :AppCompatActivity() ,FollowingFragment.OnFollowingInteractionListener, FollowersFragment.FollowersCallback, HashTagFragment.OnHashTagInteractionListener ,ProgressDisplay {
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Stays null until the sticky event is delivered, and is only set from onEventReceived on the
     * main thread.
     */
    var networkUser :NetworkUserResponse ?= null

    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_network)
        val myNetWorkType = intent.getStringExtra("type")
        val viewPager = findViewById<ViewPager>(R.id.viewPager)

        // The order of the addFragment calls fixes the tab positions (Followers 0, Following 1,
        // HashTag 2), and the "type" switch below depends on that order.
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        viewPagerAdapter.addFragment(FollowersFragment(), "Followers")
        viewPagerAdapter.addFragment(FollowingFragment(), "Following")
        viewPagerAdapter.addFragment(HashTagFragment(), "HashTag")

        viewPager.adapter = viewPagerAdapter

        // Posted so that the tabs are linked to the pager after the current layout pass.
        findViewById<TabLayout>(R.id.tabs).post {
            findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Opens the tab requested by the caller
        myNetWorkType?.let {
            // A missing extra or an unknown type leaves the pager on position 0, Followers.
            when(myNetWorkType){
                "following" -> viewPager.currentItem =1
                "followers" -> viewPager.currentItem =0
                "hashTag" -> viewPager.currentItem =2
            }
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment grows together, so a
     * single position indexes both.
     */
    inner class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventReceived(networkUser: NetworkUserResponse) {

        this.networkUser = networkUser
        // Taken once, so a later screen (or the next user after a logout) is not handed this one.
        EventBus.getDefault().removeStickyEvent(networkUser)
    }
    override fun onResume() {
        super.onResume()
        // EventBus throws if an object registers twice, and onResume can run again without onStop
        // in between, for example after a pause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    override fun onStop() {
        super.onStop()
        // Events posted while the screen is stopped are not delivered here; a sticky event is
        // delivered on the next register.
        EventBus.getDefault().unregister(this)
    }


}
