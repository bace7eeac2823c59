/*
 * Shows a home screen with the signed-in user's profile summary and network counts, and sends taps
 * to other screens. Three view models come lazily from the injected factory. onCreate subscribes
 * to their LiveData before onViewCreated starts the loads, so every LOADING, SUCCESS or ERROR
 * state reaches handleProfileState or handleNetworkState, which also drive the host's progress
 * indicator. Both profile streams feed the same handler, so whichever emits last sets the profile
 * fields. onAttach must have set progress before any state arrives, because every handler uses it.
 */
package app.network.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.app.Dialog
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import dagger.android.support.DaggerFragment

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import app.preferences.PreferenceHelper

import org.app.batterydukan.R
import org.app.batterydukan.ui.main.Feed.FeedsFragment
import org.app.batterydukan.ui.main.home.HomeViewModel
import org.app.batterydukan.ui.main.home.searchProduct.SearchProductActivity
import org.app.batterydukan.ui.main.home.appSettings.AppSettingsActivity
import org.app.batterydukan.ui.main.network.NetworkActivity
import org.app.batterydukan.ui.main.network.NetworkViewModel
import org.app.batterydukan.ui.main.onboard.MainActivity
import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileActivity
import org.app.batterydukan.ui.main.profile.userProfile.ProfileViewModel
import org.app.batterydukan.ui.model.NetworkUserResponse
import org.app.batterydukan.ui.model.UserProfileResponse
import app.helpers.ConnectivityHelper
import app.helpers.LetterTileProvider
import app.helpers.ProgressDisplay
import app.helpers.SessionStore
import app.helpers.Status

/**
 * Needs a host activity that implements ProgressDisplay, and a host layout holding the
 * bottom-navigation views and frame_layout that showFeedTab touches.
 */
class HomeNetworkFragment: DaggerFragment() {

    /**
     * Dagger fills this during super.onAttach, so none of the lazy view models below may be read
     * before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Points at the host activity itself, so showing or hiding progress here changes the
     * activity's indicator.
     */
    lateinit var progress: ProgressDisplay

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Built on first access, in onCreate, and scoped to this fragment, so the same instance comes
     * back while the fragment lives.
     */
    val networkViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[NetworkViewModel::class.java]
    }
    private val profileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]
    }
    private val homeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check is on the activity rather than the passed context; a host without
        // ProgressDisplay fails fast here instead of crashing later on an uninitialised progress.
        if (requireActivity() is ProgressDisplay) {
            progress = requireActivity() as ProgressDisplay
        } else {
            throw RuntimeException("$context must implement ProgressDisplay")
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment rather than its view as lifecycle owner; a null emission is skipped.
        networkViewModel.networkUsers.observe(
            this,
            Observer { userNetworkData ->
                userNetworkData?.let {
                    handleNetworkState(it.status, it.data, it.message)
                }
            }
        )
        // This and the next observer share one handler, and both hand it res.data directly.
        profileViewModel.profileResult.observe(this, Observer { res ->
            handleProfileState(res.status, res.data, res.message)
        })
        homeViewModel.userProfile.observe(this, Observer { res ->
            handleProfileState(res.status, res.data, res.message)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_network, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads start only when online; offline, a toast appears and the views keep their layout
        // defaults until the fragment is recreated.
        if (ConnectivityHelper.isOnline(requireActivity())) {
            networkViewModel.loadNetworkUsers()
            networkViewModel.loadSuggestions(0, 20)
            homeViewModel.loadUserProfile()
        } else {
            ConnectivityHelper.showNoInternetToast(requireContext())
        }
        view.findViewById<ConstraintLayout>(R.id.settings_layout).setOnClickListener {
            startActivity(Intent(requireContext(), AppSettingsActivity::class.java))
        }
        view.findViewById<ConstraintLayout>(R.id.help_layout).setOnClickListener {
            showContactDialog()
        }
        // The order matters: preferences are cleared first, then the new-task and clear-task flags
        // drop the whole back stack, so Back cannot return to this signed-in screen.
        view.findViewById<ConstraintLayout>(R.id.logout_layout).setOnClickListener {
           preferenceHelper.clear()
            Intent(requireContext(), MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
        }
        view.findViewById<AppCompatTextView>(R.id.update_profile).setOnClickListener {
            startActivity(Intent(requireContext(), BusinessProfileActivity::class.java))
        }
        view.findViewById<ConstraintLayout>(R.id.posts_layout).setOnClickListener {
            showFeedTab()
        }
        view.findViewById<ConstraintLayout>(R.id.network_layout).setOnClickListener {
            startActivity(Intent(requireContext(),NetworkActivity::class.java))
        }
        view.findViewById<AppCompatEditText>(R.id.et_search).setOnClickListener {
            startActivity(Intent(requireContext(),SearchProductActivity::class.java))
        }
    }

    private fun callSupport() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        val phone = "tel:00000 00000"
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(phone)
            startActivity(this)
        }
    }

    private fun sendFeedbackEmail() {
        val deviceModel = Build.MODEL
        val deviceName = Build.DEVICE
        val osVersion = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        val version = "1.0.8_dev"
        // SENDTO with a mailto Uri limits the chooser to apps that handle email addresses.
        val shareIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", "feedback@support.example", null)
        )
        // Device details are added ahead of the user's message so each feedback mail shows which
        // device and OS sent it.
        val body = "<b>Device info :-</b><br>" +
                "Android SDK version : $sdkVersion<br>" +
                "Device : $deviceName<br>" +
                "Device model : $deviceModel<br>" +
                "OS version : $osVersion<br>" +
                "<p><b>How can we help you? </b></p>"

        // Html.fromHtml turns the markup into styled text, so the bold headings and line breaks
        // show in the mail body.
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body))
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback on BatteryDukaan $version")
        startActivity(Intent.createChooser(shareIntent, "Feedback"))
    }

    private fun showContactDialog() {
        // A new dialog is built on each tap; being cancelable, it closes on Back or an outside
        // tap.
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.support_layout)
        dialog.setCancelable(true)
        dialog.show()

        val mobile = dialog.findViewById<TextView>(R.id.tv_mobile)
        val email = dialog.findViewById<TextView>(R.id.tv_email)

        // These listeners leave the dialog open, so it is still showing when the user returns from
        // the dialer or mail app.
        mobile.setOnClickListener {
            callSupport()
        }
        email.setOnClickListener {
            sendFeedbackEmail()
        }
    }

    // Marks the feed tab as active in the host activity's bottom navigation and shows the feed.
    private fun showFeedTab() {
        val activity = requireActivity()
        activity.findViewById<AppCompatImageView>(R.id.iv_network).setImageResource(R.drawable.profile_inactive)
        activity.findViewById<AppCompatImageView>(R.id.iv_network)
            .setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                R.color.defaultTextColor)))
        activity.findViewById<TextView>(R.id.tv_profile).setTextColor(ContextCompat.getColor(requireActivity(),R.color.soft_gray))

        activity.findViewById<AppCompatImageView>(R.id.iv_explore).setImageResource(R.drawable.ic_explore_inactive)
        activity.findViewById<TextView>(R.id.tv_explore).setTextColor(ContextCompat.getColor(requireActivity(),R.color.soft_gray))

        activity.findViewById<AppCompatImageView>(R.id.iv_feed).setImageResource(R.drawable.ic_feed_active)
        activity.findViewById<TextView>(R.id.tv_feed).setTextColor(ContextCompat.getColor(requireActivity(),R.color.bottom_nav_active_icon))
        activity.findViewById<Toolbar>(R.id.toolbar_layout).visibility = View.VISIBLE

        activity.findViewById<ImageView>(R.id.iv_growbiz).setImageResource(R.drawable.ic_growbiz_inactive)
        activity.findViewById<TextView>(R.id.tv_growbiz).setTextColor(ContextCompat.getColor(requireActivity(),R.color.soft_gray))
        // The class-name tag lets the host look the feed fragment up later; if fragmentManager is
        // null because the fragment is detached, the transaction is skipped without error.
        val feedsFragment = FeedsFragment()
        val tag = FeedsFragment::class.java.name
        fragmentManager?.beginTransaction()
            ?.replace(R.id.frame_layout, feedsFragment, tag)
            ?.commit()
    }

    /**
     * Hides progress before the toast so a failed load does not leave the spinner running; a null
     * message falls back to the generic text.
     */
    private fun showError(errorMessage: String?) {
        progress.hideProgress()
        ConnectivityHelper.showToast(requireContext(), errorMessage?:"Something went wrong")
    }

    /**
     * Called by both profile observers; a null status or any other value falls to the empty else
     * branch and changes nothing.
     */
    private fun handleProfileState(status: Status?, data: UserProfileResponse?, message: String?) {
        when (status) {
            Status.LOADING -> {
                progress.showProgress()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                // A success with null data or a null user hides progress but leaves every profile
                // field untouched.
                data?.let {
                    it.user?.let { user ->
                        requireView().findViewById<AppCompatTextView>(R.id.tv_user_name).text = user.name
                        requireView().findViewById<AppCompatTextView>(R.id.tv_user_position).text = user.userType
                        // A null address leaves the city empty, and a null strength leaves the
                        // bar and its label as they were.
                        requireView().findViewById<AppCompatTextView>(R.id.tv_user_city).text = user.address?.city
                        // The label shows the value as received, so 80 becomes ": 80%", while the
                        // bar takes its toInt() value.
                        user.profileStrength?.strengthValue?.let { strengthValue ->
                            requireView().findViewById<ProgressBar>(R.id.profile_progressBar).progress = strengthValue.toInt()
                            requireView().findViewById<AppCompatTextView>(R.id.tv_strength_value).text = ": ${strengthValue}%"
                        }
                        // Replaces the default listener from onViewCreated so the business-profile
                        // screen opens with this user.
                        requireView().findViewById<AppCompatTextView>(R.id.update_profile).setOnClickListener(
                            BusinessProfileClickListener(user,this)
                        )
                    }
                }
            }
            Status.ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Sets only the photo and the three counts; nothing here reads suggestions, so a
     * loadSuggestions result does not reach this screen.
     */
    private fun handleNetworkState(status: Status?, data: NetworkUserResponse?, message: String?) {
        when (status) {
            Status.LOADING -> {
                progress.showProgress()
            }
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.let {
                    // A null and an empty URL are treated alike and get a generated letter tile
                    // instead of a network load.
                    if (it.profilePhotoUrl.isNullOrEmpty()) {
                        // The letter is drawn at 32 dp on a 150 by 150 dp tile, each converted to
                        // pixels for this device; the name is passed both as the text to draw from
                        // and as the tile's key.
                        val letterSizePx = SessionStore.dpToPx(requireContext(), 32)
                        val generator = LetterTileProvider(requireContext(), letterSizePx)
                        val tile = generator.createLetterTile(data.name, data.name,
                            SessionStore.dpToPx(requireContext(), 150),
                            SessionStore.dpToPx(requireContext(), 150))
                        requireView().findViewById<CircleImageView>(R.id.iv_profile_pic).setImageBitmap(tile)
                    } else {
                        // Glide loads in the background and sets the image when it arrives, tied
                        // to the context's lifecycle.
                        Glide.with(requireContext())
                            .load(data.profilePhotoUrl)
                            .into(requireView().findViewById<CircleImageView>(R.id.iv_profile_pic))
                    }

                    requireView().findViewById<TextView>(R.id.nooffollowers_tv).text = data.followersCount.toString()
                    requireView().findViewById<TextView>(R.id.nooffollowing_tv).text = data.followingCount.toString()
                    // The hashtag count is the size of the returned list, not a separate count
                    // field like the two above.
                    requireView().findViewById<TextView>(R.id.noofhashtags_tv).text = data.hashtags.size.toString()
                }
            }
            // Same error path as profiles: progress is hidden and the message or fallback is shown
            // as a toast.
            Status.ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }
}
