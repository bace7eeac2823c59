/*
 * Runs the main screen of the app: a drawer, a bottom bar of four tabs, a floating add menu and
 * one frame, R.id.frame_layout, whose content is swapped for the chosen tab or product screen.
 * onCreate loads the menu animations, opens the explore tab and binds every control to a
 * ClickHandler with a fixed action code. The companion helpers and showHomeFragment recolor the
 * bottom bar and then call replaceFragment, and isFabMenuOpen is the state the add menu shares
 * between its open and close paths. When HomeFragment reports the user type, onUserTypeSelected
 * rebinds the profile and battery finder controls so that they carry that type and its group list.
 */
package org.app.batterydukan.ui.main.home

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.NavHostFragment
import app.helpers.ProgressDisplay
import app.network.view.HomeNetworkFragment
import app.preferences.PreferenceHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.support.DaggerAppCompatActivity
import de.hdodenhof.circleimageview.CircleImageView
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.Feed.CreatePostActivity
import org.app.batterydukan.ui.main.Feed.FeedsFragment
import org.app.batterydukan.ui.main.growbiz.GrowbizFragment
import org.app.batterydukan.ui.main.home.appSettings.AppSettingsActivity
import org.app.batterydukan.ui.main.home.searchProduct.SearchProductActivity
import org.app.batterydukan.ui.main.onboard.MainActivity
import org.app.batterydukan.ui.main.product.productResultByFilter.ProductTypeSearchResultFragment
import org.app.batterydukan.ui.main.product.productType.BottomSheetFilterFragment
import org.app.batterydukan.ui.main.product.productType.CarBatteriesFragment
import org.app.batterydukan.ui.main.product.productType.SelectBatteryTypeFragment
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatterFinderActivity
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderFragment1
import org.app.batterydukan.ui.main.product.smartBatteryFinder.SmartBatteryFinderFragment2
import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileActivity

/**
 * Implements the listener interfaces of the fragments it hosts, so those fragments can call back
 * into it, and ProgressDisplay, so they can show or hide the shared progress bar.
 */
class HomeActivity : DaggerAppCompatActivity(),HomeFragment.OnUserTypeSelectedListener,
    CarBatteriesFragment.OnFragmentInteractionListener,
    SmartBatteryFinderFragment2.OnFragmentInteractionListener,
    SmartBatteryFinderFragment1.OnFragmentInteractionListener ,
    ProductTypeSearchResultFragment.OnFragmentInteractionListener,
    SelectBatteryTypeFragment.OnFragmentInteractionListener,
    BottomSheetFilterFragment.OnFragmentInteractionListener,
    GrowbizFragment.OnFragmentInteractionListener,
    GrowbizFragment.OnExploreClickListener,
    ProgressDisplay{

    /**
     * The four animations are lateinit and are loaded in onCreate, so touching the add menu before
     * onCreate has run would throw UninitializedPropertyAccessException.
     */
    lateinit var fabClose: Animation
    lateinit var fabAntiClock: Animation
    /**
     * True while the add menu is open. In that state tv_Post and tv_close are visible, post_btn is
     * clickable, the overlay image is visible and the drawer toggle is disabled, and resetFabMenu
     * undoes all of these.
     */
    var isFabMenuOpen = false
    lateinit var fabClock: Animation
    lateinit var fabOpen: Animation
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * One instance is kept for the activity's life, so every visit to the growbiz tab reuses it,
     * while the other tabs build a new fragment on each visit.
     */
    val growbizFragment = GrowbizFragment()

    /**
     * ClickHandler and ProfileClickListener are nested, not inner, classes with no outer
     * reference, so they reach the activity through these helpers, which take it as an argument.
     */
    companion object {
        fun closeDrawer(activity: HomeActivity) {
            activity.findViewById<DrawerLayout>(R.id.home_drawer).closeDrawer(GravityCompat.START)
        }

        // Closes the add menu by playing the close and anticlockwise animations in place of the
        // open and clockwise ones used to open it. It is called from the menu toggle and after a
        // post is started.
        fun resetFabMenu(activity: HomeActivity) {
            activity.findViewById<TextView>(R.id.tv_Post).visibility = View.INVISIBLE
            activity.findViewById<TextView>(R.id.tv_close).visibility = View.INVISIBLE
            activity.findViewById<FloatingActionButton>(R.id.post_btn).startAnimation(activity.fabClose)
            activity.findViewById<FloatingActionButton>(R.id.add_btn).startAnimation(activity.fabAntiClock)
            activity.findViewById<FloatingActionButton>(R.id.post_btn).isClickable = false
            activity.isFabMenuOpen = false
            activity.findViewById<AppCompatImageView>(R.id.image).visibility = View.GONE
            activity.findViewById<AppCompatImageView>(R.id.home_drawer_toggle).isEnabled = true
        }

        fun openExplore(activity: HomeActivity) {
            activity.showHomeFragment()
        }

        // Like each tab helper, it sets all four bottom items: the chosen one gets its active icon
        // and bottom_nav_active_icon text color, and the others get inactive icons and soft_gray
        // text.
        fun showGrowbizTab(activity: HomeActivity) {
            activity.findViewById<AppCompatImageView>(R.id.iv_network).setImageResource(R.drawable.profile_inactive)
            activity.findViewById<ImageView>(R.id.iv_network).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(activity.applicationContext, R.color.defaultTextColor))
            activity.findViewById<TextView>(R.id.tv_profile).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.soft_gray))
            activity.findViewById<AppCompatImageView>(R.id.iv_explore).setImageResource(R.drawable.ic_explore_inactive)
            activity.findViewById<TextView>(R.id.tv_explore).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.soft_gray))
            activity.findViewById<AppCompatImageView>(R.id.iv_feed).setImageResource(R.drawable.ic_feed_inactive)
            activity.findViewById<TextView>(R.id.tv_feed).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.soft_gray))
            activity.findViewById<ImageView>(R.id.iv_growbiz).setImageResource(R.drawable.ic_growbiz_active)
            // Growbiz is the only tab that hides the toolbar, and the explore and feed helpers
            // show it again.
            activity.findViewById<Toolbar>(R.id.toolbar_layout).visibility = View.GONE

            activity.findViewById<TextView>(R.id.tv_growbiz).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.bottom_nav_active_icon))
            // The same growbizFragment is passed each time, under its class name as the tag, so
            // its explore listener set in onCreate stays attached.
            activity.replaceFragment(activity.growbizFragment, R.id.frame_layout, GrowbizFragment::class.java.name)
        }

        // Shows the feed tab in a new FeedsFragment. onCreate also calls it when the launching
        // intent's "tab" extra names FeedsFragment.
        fun showFeedTab(activity: HomeActivity) {
            activity.findViewById<AppCompatImageView>(R.id.iv_network).setImageResource(R.drawable.profile_inactive)
            activity.findViewById<ImageView>(R.id.iv_network).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(activity.applicationContext, R.color.defaultTextColor))
            activity.findViewById<TextView>(R.id.tv_profile).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.soft_gray))
            activity.findViewById<AppCompatImageView>(R.id.iv_explore).setImageResource(R.drawable.ic_explore_inactive)
            activity.findViewById<TextView>(R.id.tv_explore).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.soft_gray))
            activity.findViewById<AppCompatImageView>(R.id.iv_feed).setImageResource(R.drawable.ic_feed_active)
            activity.findViewById<TextView>(R.id.tv_feed).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.bottom_nav_active_icon))
            activity.findViewById<Toolbar>(R.id.toolbar_layout).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.iv_growbiz).setImageResource(R.drawable.ic_growbiz_inactive)
            activity.findViewById<TextView>(R.id.tv_growbiz).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.soft_gray))
            activity.replaceFragment(FeedsFragment(), R.id.frame_layout, FeedsFragment::class.java.name)
        }

        // Shows the network tab in a new HomeNetworkFragment. It does not set the toolbar's
        // visibility, so the toolbar keeps whatever state the previous tab left it in.
        fun showProfileTab(activity: HomeActivity) {
            activity.findViewById<AppCompatImageView>(R.id.iv_network).setImageResource(R.drawable.profile_inactive)
            // The network item keeps its profile_inactive image in every tab, so here it is marked
            // active only by its tint and its text color.
            activity.findViewById<ImageView>(R.id.iv_network).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(activity.applicationContext, R.color.bottom_nav_active_icon))
            activity.findViewById<TextView>(R.id.tv_profile).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.bottom_nav_active_icon))
            activity.findViewById<AppCompatImageView>(R.id.iv_explore).setImageResource(R.drawable.ic_explore_inactive)
            activity.findViewById<TextView>(R.id.tv_explore).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.soft_gray))
            activity.findViewById<AppCompatImageView>(R.id.iv_feed).setImageResource(R.drawable.ic_feed_inactive)
            activity.findViewById<TextView>(R.id.tv_feed).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.soft_gray))
            activity.findViewById<ImageView>(R.id.iv_growbiz).setImageResource(R.drawable.ic_growbiz_inactive)
            activity.findViewById<TextView>(R.id.tv_growbiz).setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.soft_gray))

            activity.replaceFragment(HomeNetworkFragment(), R.id.frame_layout, HomeNetworkFragment::class.java.name)
        }
    }

    /**
     * Part of ProgressDisplay and paired with showProgress. It uses GONE, so the bar gives up its
     * layout space while hidden.
     */
    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * Called by growbizFragment, which gets this activity as its listener in onCreate, to go back
     * to the explore tab.
     */
    override fun onExploreClick() {
        showHomeFragment()
    }


    /**
     * Each click code runs one action: 0 growbiz tab, 1 toggle FAB menu, 2 create post, 3 search,
     * 4 logout, 5 toggle drawer, 6 to 9 drawer items, 10 battery finder, 11 to 13 bottom tabs, 14
     * batteries by brand. Any other code throws.
     */
    class ClickHandler(private val action: Int, private val activity: HomeActivity) : View.OnClickListener {

        /**
         * The action code is fixed when the handler is built in onCreate, so one class serves
         * every control and the code alone picks the branch.
         */
        override fun onClick(v: View) {
            when (action) {
                0 -> showGrowbizTab(activity)

                // Toggles the add menu on isFabMenuOpen. The open branch mirrors resetFabMenu step
                // by step, so a change to one side needs the same change on the other.
                1 -> {
                    if (activity.isFabMenuOpen) resetFabMenu(activity)
                    else {
                        activity.findViewById<TextView>(R.id.tv_Post).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_close).visibility = View.VISIBLE
                        activity.findViewById<FloatingActionButton>(R.id.post_btn).startAnimation(activity.fabOpen)
                        activity.findViewById<FloatingActionButton>(R.id.add_btn).startAnimation(activity.fabClock)
                        activity.findViewById<FloatingActionButton>(R.id.post_btn).isClickable = true
                        activity.findViewById<AppCompatImageView>(R.id.image).visibility = View.VISIBLE
                        activity.findViewById<AppCompatImageView>(R.id.home_drawer_toggle).isEnabled = false
                        activity.isFabMenuOpen = true
                    }
                }

                // Starts the post screen and then closes the add menu, so the menu is already
                // closed when the user comes back.
                2 -> {
                    val intent = Intent(activity.applicationContext, CreatePostActivity::class.java)
                    activity.startActivity(intent)
                    resetFabMenu(activity)
                }

                3 -> {
                    val i = Intent(activity, SearchProductActivity::class.java)
                    activity.startActivity(i)
                }

                // Logout clears the stored preferences before the onboarding screen starts, so
                // nothing saved for the session carries over.
                4 -> {
                    activity.preferenceHelper.clear()

                    val intent = Intent(activity, MainActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK empties the task before MainActivity
                    // starts, so Back cannot return to this activity after logout.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                }

                // The menu button opens the start drawer if it is closed and closes it if it is
                // open. The button is disabled while the add menu is open.
                5 -> {
                    if (activity.findViewById<DrawerLayout>(R.id.home_drawer).isDrawerOpen(
                            GravityCompat.START))
                        activity.findViewById<DrawerLayout>(R.id.home_drawer).closeDrawer(GravityCompat.START)
                    else
                        activity.findViewById<DrawerLayout>(R.id.home_drawer).openDrawer(GravityCompat.START)
                }

                6 -> {
                    closeDrawer(activity)
                    showGrowbizTab(activity)
                }

                7 -> {
                    closeDrawer(activity)
                    showProfileTab(activity)
                }

                8 -> {
                    closeDrawer(activity)
                    val intent = Intent(activity, BusinessProfileActivity::class.java)
                    activity.startActivity(intent)

                }

                9 -> {
                    closeDrawer(activity)
                    val intent = Intent(activity, AppSettingsActivity::class.java)
                    activity.startActivity(intent)
                }

                // Until onUserTypeSelected replaces this listener, the battery finder starts with
                // an empty "groupIds" list.
                10 -> {
                    closeDrawer(activity)
                    val groupList = ArrayList<String>()
                    val b = Bundle()
                    // The key "groupIds" must match the one used in onUserTypeSelected and the one
                    // SmartBatterFinderActivity reads.
                    b.putStringArrayList("groupIds",groupList)
                    val intent = Intent(activity, SmartBatterFinderActivity::class.java)
                    intent.putExtras(b)
                    activity.startActivity(intent)


                }
                // Codes 11, 12 and 13 are the bottom bar's explore, network and feed items, and
                // code 0 is its growbiz item.
                11 -> openExplore(activity)

                12 -> showProfileTab(activity)

                13 -> showFeedTab(activity)

                14 -> {
                    closeDrawer(activity)
                    // The brands and then a brand's models are shown in place of the tab, in the
                    // product graph, whose fragments report to this activity; as its primary
                    // navigation fragment, Back from the models returns to the brands.
                    val args = Bundle()
                    args.putString("typeName", "Car")
                    val host = NavHostFragment.create(R.xml.nav_product, args)
                    activity.replaceFragment(host, R.id.frame_layout, CarBatteriesFragment::class.java.name)
                    // It runs as a second transaction committed after the replace. Queued commits
                    // run in order, so the host is already added when it becomes the primary
                    // navigation fragment.
                    activity.supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(host).commit()
                }



                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Opens BusinessProfileActivity with the user type from onUserTypeSelected. Mode 0 sends
     * isBasicProfile false and mode 1 sends true, and any other mode throws.
     */
    class ProfileClickListener(
        private val mode: Int,
        private val activity: HomeActivity,
        private val userTypeId: String,
        private val userType: String) : View.OnClickListener {

        override fun onClick(v: View) {
            when (mode) {
                // Used only by the drawer's profile item, where it replaces the ClickHandler(8)
                // set in onCreate, which opened the same screen without extras.
                0 -> {
                    val intent = Intent(activity, BusinessProfileActivity::class.java)
                    intent.putExtra("userTypeId", userTypeId)
                    intent.putExtra("userType", userType)
                    intent.putExtra("isBasicProfile", false)
                    activity.startActivity(intent)
                    closeDrawer(activity)
                }

                // Used by the name, email, address, company and picture views in the drawer
                // header.
                1 -> {
                    val intent = Intent(activity, BusinessProfileActivity::class.java)
                    intent.putExtra("userTypeId", userTypeId)
                    intent.putExtra("userType", userType)
                    intent.putExtra("isBasicProfile", true)
                    activity.startActivity(intent)
                    closeDrawer(activity)
                }

                else -> throw NullPointerException()
            }
        }
    }

    /**
     * The order matters here. The layout must be set before any findViewById call, and the
     * animations must be loaded before a listener can reach resetFabMenu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        fabClose = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_close)
        fabAntiClock = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_rotate_anticlock)
        fabClock = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_rotate_clock)
        fabOpen = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_open)

        // ClickHandler(5) toggles the drawer from the toolbar's menu icon.
        findViewById<AppCompatImageView>(R.id.home_drawer_toggle).setOnClickListener(
            ClickHandler(5, this))

        // The listener is set once on the one kept instance, so the growbiz screen can call
        // onExploreClick on every visit.
        growbizFragment.setExploreListener(this)

        // Explore is always committed first. When the intent asks for the feed, its replace is
        // queued after this one, so the feed ends up shown.
        showHomeFragment()
        // A caller may ask for another tab, as the stocks summary's Purchase button asks for the feed.
        if (intent.getStringExtra("tab") == FeedsFragment::class.java.name) showFeedTab(this)

        // The drawer items use codes 6 to 10 and 14, and each of them closes the drawer before
        // acting.
        findViewById<ConstraintLayout>(R.id.growbiz_drawer_item).setOnClickListener(
            ClickHandler(6, this))

        findViewById<ConstraintLayout>(R.id.network_drawer_item).setOnClickListener(
            ClickHandler(7, this))

        findViewById<ConstraintLayout>(R.id.profile_drawer_item).setOnClickListener(
            ClickHandler(8, this))

        findViewById<ConstraintLayout>(R.id.appSettingsCl).setOnClickListener(
            ClickHandler(9, this))

        findViewById<ConstraintLayout>(R.id.battery_finder_drawer_item).setOnClickListener(
            ClickHandler(10, this))

        // Code 14 puts the product navigation graph in the tab frame, starting at the car
        // batteries list.
        findViewById<ConstraintLayout>(R.id.batteries_drawer_item).setOnClickListener(
            ClickHandler(14, this))

        findViewById<LinearLayout>(R.id.explore_view).setOnClickListener(
            ClickHandler(11, this))

        findViewById<LinearLayout>(R.id.profile_view).setOnClickListener(
            ClickHandler(12, this))

        findViewById<LinearLayout>(R.id.post_view).setOnClickListener(
            ClickHandler(13, this))

        findViewById<LinearLayout>(R.id.growbiz_view).setOnClickListener(
            ClickHandler(0, this))

        findViewById<FloatingActionButton>(R.id.add_btn).setOnClickListener(
            ClickHandler(1, this))

        findViewById<FloatingActionButton>(R.id.post_btn).setOnClickListener(
            ClickHandler(2, this))

        findViewById<AppCompatImageView>(R.id.iv_search).setOnClickListener(
            ClickHandler(3, this))

        findViewById<TextView>(R.id.logout_txt).setOnClickListener(
            ClickHandler(4, this))
    }

    /**
     * Shows the explore tab in a new HomeFragment and makes the toolbar visible. It is called from
     * onCreate, from code 11, from openExplore and from onExploreClick.
     */
    fun showHomeFragment() {
        findViewById<AppCompatImageView>(R.id.iv_network).setImageResource(R.drawable.profile_inactive)
        findViewById<ImageView>(R.id.iv_network).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.defaultTextColor))
        findViewById<TextView>(R.id.tv_profile).setTextColor(ContextCompat.getColor(applicationContext, R.color.soft_gray))
        findViewById<AppCompatImageView>(R.id.iv_explore).setImageResource(R.drawable.ic_explore_active)
        findViewById<TextView>(R.id.tv_explore).setTextColor(ContextCompat.getColor(applicationContext, R.color.bottom_nav_active_icon))
        findViewById<AppCompatImageView>(R.id.iv_feed).setImageResource(R.drawable.ic_feed_inactive)
        findViewById<TextView>(R.id.tv_feed).setTextColor(ContextCompat.getColor(applicationContext, R.color.soft_gray))
        findViewById<ImageView>(R.id.iv_growbiz).setImageResource(R.drawable.ic_growbiz_inactive)
        findViewById<TextView>(R.id.tv_growbiz).setTextColor(ContextCompat.getColor(applicationContext, R.color.soft_gray))
        findViewById<Toolbar>(R.id.toolbar_layout).visibility = View.VISIBLE

        // HomeFragment is the fragment that later reports the chosen user type through
        // onUserTypeSelected.
        replaceFragment(HomeFragment(),R.id.frame_layout,HomeFragment::class.java.name)


    }

    /**
     * Swaps the fragment in layoutId, removing whatever was there before, and tags it so it can be
     * found later by that name. It adds nothing to the back stack, so Back does not step between
     * tabs.
     */
    fun replaceFragment(fragment: Fragment, layoutId:Int, tag:String) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(layoutId, fragment, tag)
        // commit only schedules the transaction, so the new fragment is not attached yet when this
        // method returns.
        fragmentTransaction.commit()
    }


    /**
     * It may be called more than once. Each call rebinds the listeners, so only the latest type,
     * id and group list are used.
     */
    override fun onUserTypeSelected(typeName: String, typeId: String, groupList:ArrayList<String>) {


        // Every header view gets its own listener with mode 1, so each of them opens the profile
        // as a basic profile.
        findViewById<TextView>(R.id.tv_user_name).setOnClickListener(
            ProfileClickListener(1, this, typeId, typeName))

        findViewById<TextView>(R.id.tv_user_email).setOnClickListener(
            ProfileClickListener(1, this, typeId, typeName))

        findViewById<TextView>(R.id.tv_user_address).setOnClickListener(
            ProfileClickListener(1, this, typeId, typeName))

        findViewById<TextView>(R.id.tv_user_company).setOnClickListener(
            ProfileClickListener(1, this, typeId, typeName))

        findViewById<CircleImageView>(R.id.user_profile_pic).setOnClickListener(
            ProfileClickListener(1, this, typeId, typeName))

        // This replaces the ClickHandler(8) set in onCreate, so from now on the profile item opens
        // the full profile for this user type.
        findViewById<ConstraintLayout>(R.id.profile_drawer_item).setOnClickListener(
            ProfileClickListener(0, this, typeId, typeName))

        // This replaces ClickHandler(10), so the battery finder now gets the reported group list
        // instead of an empty one. It starts the finder before closing the drawer, the reverse of
        // the order code 10 uses.
        findViewById<ConstraintLayout>(R.id.battery_finder_drawer_item).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                val b = Bundle()
                b.putStringArrayList("groupIds",groupList)
                val intent = Intent(this@HomeActivity, SmartBatterFinderActivity::class.java)
                intent.putExtras(b)
                startActivity(intent)
                closeDrawer(this@HomeActivity)
            }
        })

    }

    /**
     * Part of ProgressDisplay. It makes the shared progressBar visible until hideProgress is
     * called.
     */
    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

}
