/*
 * Shows the current user's followers in a list and lets each row follow or unfollow that user. On
 * creation the fragment asks NetworkViewModel for followers. onViewCreated observes three LiveData
 * streams: the follower list, the follow result and the unfollow result. Each stream goes to a
 * handler that toggles the host's progress display and then either builds the adapter or updates
 * one row. Row actions come back through FollowActionListener, which records the target userId
 * before calling the view model so the success handlers know which row to mark. onAttach must bind
 * the host as FollowersCallback, ProgressDisplay and MyNetworkActivity before any of this runs.
 */
package app.follow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ConnectivityHelper
import app.helpers.Status
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.network.MyNetworkActivity
import org.app.batterydukan.ui.main.network.NetworkViewModel
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.FollowRequestModel
import org.app.batterydukan.ui.model.FollowResponse
import org.app.batterydukan.ui.model.FollowUser
import org.app.batterydukan.ui.model.NetworkUserResponse
import org.app.batterydukan.ui.model.UserRequest
import app.helpers.ProgressDisplay

class FollowersFragment : DaggerFragment(), FollowActionListener {

    /**
     * Set by dagger.android injection inside DaggerFragment.onAttach. The lazy networkViewModel
     * reads it, so the view model cannot be created before attach.
     */
    @set:Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var param1: String? = null
    private var param2: String? = null
    private var callback: FollowersCallback? = null
    lateinit var progress: ProgressDisplay
    lateinit var followersAdapter: FollowSuggestionsAdapter
    /**
     * The current user's profile, taken from the host activity in onViewCreated. When it is null,
     * follow requests go out with no user section.
     */
    var networkUserResponse : NetworkUserResponse? = null
    private lateinit var activity: MyNetworkActivity
    private val networkViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NetworkViewModel::class.java)
    }
    /**
     * Id of the user in the latest follow or unfollow request. Both success handlers mark only
     * this row, so a response is applied to whichever user was requested last.
     */
    var userId : String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // This call comes after injection, because onAttach runs before onCreate. The result
        // arrives through the followers LiveData observed in onViewCreated.
        networkViewModel.loadFollowers()
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_followers, container, false)
    }

    /**
     * activity is already assigned here, since onAttach runs first. A null follower resource is
     * skipped, while follow and unfollow resources go straight to their handlers with the fragment
     * as lifecycle owner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        networkUserResponse = activity.networkUser

        // Observe follower data
        networkViewModel.followers.observe(this, Observer { resource ->
            resource?.let { handleFollowList(it.status, it.data, it.message) }
        })

        // Observe follow action
        networkViewModel.follow.observe(this, Observer { resource ->
            handleFollowResponse(resource.status, resource.data, resource.message)
        })

        // Observe unfollow action
        networkViewModel.baseResponse.observe(this, Observer { resource ->
            handleBaseResponse(resource.status, resource.data, resource.message)
        })

    }

    /**
     * The host is checked in order as FollowersCallback, then ProgressDisplay, then
     * MyNetworkActivity. The first check that fails throws RuntimeException, so later fields stay
     * unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FollowersCallback) {
            callback = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }

        if (requireActivity() is ProgressDisplay) {
            progress = requireActivity() as ProgressDisplay
        } else {
            throw RuntimeException("$context must implement ProgressDisplay")
        }
        if (requireActivity() is MyNetworkActivity)
        {
            activity = requireActivity() as MyNetworkActivity
        }
        else
        {
            throw RuntimeException("$context activity not found")
        }
    }
    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Handles the unfollow result. On SUCCESS with a non-null body it marks the last requested
     * userId as unfollowed; a null body only hides progress. followersAdapter must already exist,
     * which holds once the follower list has loaded.
     */
    fun handleBaseResponse(status: Status,response: BaseResponse?,message :String?)
    {
        when (status) {
            Status.LOADING -> {
                showProgress()
            }

            Status.SUCCESS -> {
                progress.hideProgress()
                if (response != null)
                {
                    val userId = this.userId
                    if (userId != null) {
                        followersAdapter.markAsUnfollowed(userId)
                    }
                }
            }

            Status.ERROR -> {
                showError(message)
            }

        }
    }
    /**
     * Same flow as handleBaseResponse, but for follow results, and it marks the row as following.
     */
    fun handleFollowResponse(status: Status,response: FollowResponse?,message :String?)
    {
        when (status) {
            Status.LOADING -> {
                showProgress()
            }

            Status.SUCCESS -> {
                progress.hideProgress()
                if (response != null)
                {
                    val userId = this.userId
                    if (userId != null) {
                        followersAdapter.markAsFollowing(userId)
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
     * Each SUCCESS with a list builds a fresh adapter and attaches it with a new
     * LinearLayoutManager, so a reload replaces every row. A null list leaves the current
     * RecyclerView contents as they are.
     */
    fun handleFollowList(status: Status,list : List<FollowResponse>?,message :String?)
    {
        when (status) {
            Status.LOADING -> {
                showProgress()
            }

            Status.SUCCESS -> {
                progress.hideProgress()

                if (list!= null)
                {
                    followersAdapter = FollowSuggestionsAdapter(requireContext(),list)
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = followersAdapter
                    followersAdapter.setActionListener(this)
                }
            }

            Status.ERROR -> {
                showError(message)
            }

            else -> {}
        }
    }
    fun showProgress()
    {
        progress.showProgress()
    }
    /**
     * Hides progress before the toast. Uses the something_went_wrong string when the message is
     * null.
     */
    fun showError(message : String?)
    {
        progress.hideProgress()
        ConnectivityHelper.showToast(requireContext(), message?: getString(R.string.something_went_wrong))

    }
    /**
     * Stores the target id first so handleFollowResponse can find the row. The followed user's
     * profile is copied from the row's NetworkUserResponse, with empty titles and status 0.
     */
    override fun onFollowRequested(response: NetworkUserResponse) {
        userId = response.userId
        val location = response.location
        // The follow payload sends the target's profile plus the current user's, when the
        // network screen passed it on.
        networkViewModel.followUser(
            FollowRequestModel(
            true,
                blockPostsOfFollowUser = true,
                followingUser = FollowUser(
                    id = response.userId,
                    name = response.userName,
                    contactNumber = response.contactNumber,
                    email = response.email,
                    followersCount = response.followersCount,
                    followingCount = response.followingCount,
                    hashtags = response.hashtags,
                    isSelected = true,
                    location = location,
                    mainTitle = "",
                    openFollow = response.openFollow,
                    openMessage = response.openMessage,
                    openProfile = response.openProfile,
                    profilePhotoUrl = response.profilePhotoUrl,
                    subTitle = "",
                    userFollowStatus = 0
                ),
                user = networkUserResponse?.let { UserRequest(
                    followersCount = it.followersCount,
                    followingCount = it.followingCount,
                    id = it.userId,
                    isSelected = true,
                    name = it.userName,
                    profilePhotoUrl = it.profilePhotoUrl,
                    userFollowStatus = 0
                ) }
            )
        )
    }

    /**
     * Sends only the id. The result comes back through baseResponse into handleBaseResponse.
     */
    override fun onUnfollowRequested(response: NetworkUserResponse) {
        userId = response.userId
        networkViewModel.unfollowUser(response.userId)
    }

    /**
     * Empty interface that the host activity must implement, or onAttach throws.
     */
    interface FollowersCallback {
    }
}
