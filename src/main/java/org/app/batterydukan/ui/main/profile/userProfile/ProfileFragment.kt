/*
 * Shows the signed-in user's profile. onViewCreated subscribes to the view model's profileResult,
 * wires the two buttons, and requests the profile only when a connection is present. Each emitted
 * result goes by its status to handleProfileResponse, which toggles the host's progress display
 * and, on success, fills the header views. The user from the last success is kept in user, so the
 * update button can pass its type along. onAttach must run first, because it checks the host and
 * sets progress, which every status branch uses.
 */
package org.app.batterydukan.ui.main.profile.userProfile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import dagger.android.support.DaggerFragment
import de.hdodenhof.circleimageview.CircleImageView
import org.app.batterydukan.R
import app.preferences.PreferenceHelper
import org.app.batterydukan.ui.main.Feed.MyPostsActivity
import org.app.batterydukan.ui.main.profile.businesssProfile.BusinessProfileActivity
import org.app.batterydukan.ui.model.User
import org.app.batterydukan.ui.model.UserProfileResponse
import app.helpers.ConnectivityHelper
import app.helpers.LetterTileProvider
import app.helpers.ProgressDisplay
import app.helpers.SessionStore
import app.helpers.Status

/**
 * The signed-in user's own profile, hosted by ProfileActivity: picture, name, type, city and
 * profile strength, with "Update profile" (BusinessProfileActivity) and "My posts"
 * (MyPostsActivity).
 */
class ProfileFragment : DaggerFragment() {

    /**
     * Assigned outside this class. It must be set before profileViewModel is first read in
     * onViewCreated, or the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Supplies the user id for My posts and the stored picture url, and is read only after the
     * view exists.
     */
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * The host activity cast to ProgressDisplay, set in onAttach and used by every branch of
     * handleProfileResponse.
     */
    lateinit var progress: ProgressDisplay

    /**
     * The loaded user; "Update profile" passes its type to BusinessProfileActivity.
     */
    private var user: User? = null

    /**
     * Built on first access from the factory and scoped to this fragment, so later reads return
     * the same view model and profileResult.
     */
    private val profileViewModel: ProfileViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ProfileViewModel::class.java]
    }

    // Must be implemented by the activity this fragment is attached to.
    interface ProfileFragmentListener

    /**
     * Fails fast with a RuntimeException when the host lacks either interface.
     * ProfileFragmentListener has no members, so its check only requires the host to declare it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ProfileFragmentListener) {
            throw RuntimeException(context.toString() + " must implement ProfileFragmentListener")
        }
        // The progress display is taken from the activity rather than the passed context, because
        // that is the object stored in progress.
        if (requireActivity() is ProgressDisplay) {
            progress = requireActivity() as ProgressDisplay
        } else {
            throw RuntimeException(context.toString() + " must implement ProgressDisplay")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching to container to the fragment manager.
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner delivers results only while the view is active, so the
        // requireView calls in handleProfileResponse have a view. Null emissions are skipped.
        profileViewModel.profileResult.observe(viewLifecycleOwner, Observer {
            it?.let {
                handleProfileResponse(it.status, it.data, it.message)
            }
        })

        // Extras are added only once a profile has loaded; before that, BusinessProfileActivity
        // starts with none.
        view.findViewById<TextView>(R.id.update_profile).setOnClickListener {
            val intent = Intent(requireContext(), BusinessProfileActivity::class.java)
            user?.let {
                intent.putExtra("userTypeId", it.userTypeId)
                intent.putExtra("userType", it.userType)
                intent.putExtra("isBasicProfile", true)
            }
            startActivity(intent)
        }
        view.findViewById<TextView>(R.id.posts_layout).setOnClickListener {
            val intent = Intent(requireContext(), MyPostsActivity::class.java)
            // Uses the stored user id, so this button does not depend on the loaded profile.
            intent.putExtra("UserId", preferenceHelper.getUserId())
            startActivity(intent)
        }

        // When offline, only a toast is shown and no fetch starts, so the views keep their layout
        // content until a result is emitted.
        if (ConnectivityHelper.isOnline(requireContext())) {
            profileViewModel.fetchProfile(false)
        } else {
            ConnectivityHelper.showNoInternetToast(requireContext())
        }
    }

    /**
     * On SUCCESS without a user in data, only the progress is hidden, and the previously kept user
     * stays.
     */
    fun handleProfileResponse(status: Status, data: UserProfileResponse?, message: String?) {
        when (status) {
            Status.LOADING -> progress.showProgress()
            Status.SUCCESS -> {
                progress.hideProgress()
                data?.user?.let { user ->
                    this.user = user
                    val view = requireView()
                    view.findViewById<TextView>(R.id.tv_user_name).text = user.name
                    view.findViewById<TextView>(R.id.tv_user_position).text = user.userType
                    view.findViewById<TextView>(R.id.tv_user_city).text = user.address?.city
                    // The bar and label change only when a strength value exists. The label shows
                    // the value as it stands with " %" appended, while the bar gets value.toInt().
                    user.profileStrength?.strengthValue?.let { value ->
                        view.findViewById<ProgressBar>(R.id.profile_progressBar).progress = value.toInt()
                        view.findViewById<TextView>(R.id.tv_strength_value).text = "$value %"
                    }
                    val picture = view.findViewById<CircleImageView>(R.id.iv_profile_pic)
                    // The picture url comes from preferences, not from the loaded user.
                    val picUrl = preferenceHelper.getUserPicUrl()
                    // The same letter tile as the other profile headers when no picture is stored.
                    if (picUrl.isNullOrEmpty() || picUrl.equals("null", true)) {
                        // Both the 72 dp tile size and the 20 dp value given to LetterTileProvider
                        // are converted to pixels for the current density.
                        val size = SessionStore.dpToPx(requireContext(), 72)
                        val tileProvider = LetterTileProvider(requireContext(), SessionStore.dpToPx(requireContext(), 20))
                        // user.name is passed twice; the second use falls back to an empty string
                        // when it is null.
                        picture.setImageBitmap(tileProvider.createLetterTile(user.name, user.name ?: "", size, size))
                    } else {
                        // Glide loads the url asynchronously into the circular view.
                        Glide.with(requireContext()).load(picUrl).into(picture)
                    }
                }
            }
            Status.ERROR -> {
                progress.hideProgress()
                // A null message falls back to the generic something_went_wrong string.
                ConnectivityHelper.showToast(requireContext(), message ?: getString(R.string.something_went_wrong))
            }
        }
    }
}
