package org.app.batterydukan.ui.main.network

import app.helpers.ConnectivityHelper
import app.helpers.ProgressDisplay
import app.helpers.Status
import app.suggestions.user.UserSuggestionAdapter
import app.suggestions.user.UserSuggestionCallback
import app.preferences.PreferenceHelper
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import dagger.android.support.DaggerFragment
import java.io.UnsupportedEncodingException
import javax.inject.Inject
import org.app.batterydukan.R
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.FollowRequestModel
import org.app.batterydukan.ui.model.FollowResponse
import org.app.batterydukan.ui.model.FollowUser
import org.app.batterydukan.ui.model.NetworkUserResponse
import org.app.batterydukan.ui.model.SuggestionResponse
import org.app.batterydukan.ui.model.UserRequest
import org.greenrobot.eventbus.EventBus

/**
 * Screen showing the signed-in user's follower, following and hashtag counts plus a two-column
 * grid of suggested users. It follows or unfollows suggestions through the view model and shares
 * an invite link; it receives adapter callbacks through UserSuggestionCallback.
 */
class NetworkFragment : DaggerFragment(), UserSuggestionCallback {
    
    /**
     * Host activity cast once in onAttach; every LOADING, SUCCESS and ERROR branch below shows or
     * hides progress through it.
     */
    lateinit var progress: ProgressDisplay
    /**
     * Last successfully loaded profile; supplies the counts, the follower side of a follow request
     * and the sticky event posted by ClickHandler, so it stays null until the first load succeeds.
     */
    private var networkUser: NetworkUserResponse? = null
    /**
     * Rebuilt on every successful suggestions load; the follow and unfollow handlers edit its
     * users list in place.
     */
    private var adapter: UserSuggestionAdapter? = null
    /**
     * Id of the suggestion last tapped for follow or unfollow, read back when the matching result
     * arrives to find that row.
     */
    private var userId: String? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first access, which happens in onCreate; DaggerFragment injects viewModelFactory
     * during onAttach, so the factory is set by then.
     */
    val networkViewModel: NetworkViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(NetworkViewModel::class.java)
    }
    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_network, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host cannot show progress, because the later cast and every handler
        // depend on it.
        if (requireActivity() !is ProgressDisplay) throw RuntimeException(
            "$context must implement ProgressDisplay"
        )
        progress = requireActivity() as ProgressDisplay
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers use the fragment as lifecycle owner and are registered once per fragment
        // instance; their handlers reach the view through view!!, so they expect a view to exist
        // when a value arrives.
        networkViewModel.networkUsers.observe(this, Observer {
            if (it != null) handleNetworkUserResult(it.status, it.data, it.message)
        })
        networkViewModel.suggestions.observe(this, Observer {
            if (it != null) handleSuggestionResult(it.status, it.data, it.message)
        })
        // Unlike the first two observers, these pass each emitted value on without a null check.
        networkViewModel.follow.observe(this, Observer {
            handleFollowResult(it.status, it.data, it.message)
        })
        networkViewModel.baseResponse.observe(this, Observer {
            handleBaseResult(it.status, it.data, it.message)
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireActivity()
        // Both loads start only when online; the click handlers are wired either way.
        if (ConnectivityHelper.isOnline(context)) {
            networkViewModel.loadNetworkUsers()
            networkViewModel.loadSuggestions(0, 20)
        } else
            ConnectivityHelper.showNoInternetToast(requireContext())
        // The integer picks the ClickHandler branch: 0 followers, 1 following, 2 hashtags, 3
        // invite.
        view.findViewById<View>(R.id.follower_view).setOnClickListener(ClickHandler(0, this))
        view.findViewById<View>(R.id.following_view).setOnClickListener(ClickHandler(1, this))
        view.findViewById<View>(R.id.hashtag_view).setOnClickListener(ClickHandler(2, this))
        view.findViewById<Button>(R.id.btn_invite).setOnClickListener(ClickHandler(3, this))
    }

    /**
     * Falls back to a generic message when the error carries none.
     */
    fun showError(message: String?) {
        progress.hideProgress()
        ConnectivityHelper.showToast(requireContext(), message ?: "Something went wrong")
    }

    private fun handleNetworkUserResult(
        status: Status,
        networkUserResponse: NetworkUserResponse?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> showProgress()
            Status.SUCCESS -> {
                progress.hideProgress()
                // A SUCCESS with null data hides progress but leaves the counts and networkUser
                // unchanged.
                networkUserResponse?.let {
                    networkUser = it
                    view!!.findViewById<TextView>(R.id.nooffollowers_tv).text =
                        it.followersCount.toString()
                    view!!.findViewById<TextView>(R.id.nooffollowing_tv).text =
                        it.followingCount.toString()
                    view!!.findViewById<TextView>(R.id.noofhashtags_tv).text =
                        it.hashtags.size.toString()
                }
            }
            Status.ERROR -> {
                showError(message)
            }
        }
    }

    private fun handleSuggestionResult(
        status: Status,
        suggestionResponse: SuggestionResponse?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> showProgress()
            Status.SUCCESS -> {
                progress.hideProgress()
                if (suggestionResponse != null) {
                    // The cast gives the adapter a mutable list, which the follow and unfollow
                    // handlers remove rows from.
                    adapter = UserSuggestionAdapter(
                        requireContext(),
                        suggestionResponse.content as MutableList<NetworkUserResponse>
                    )
                    view!!.findViewById<RecyclerView>(R.id.suggestions_gv).layoutManager =
                        GridLayoutManager(requireContext(), 2)
                    view!!.findViewById<RecyclerView>(R.id.suggestions_gv).adapter =
                        adapter
                    // Routes the adapter's follow and unfollow taps back to onFollowClick and
                    // onUnfollowClick.
                    adapter?.callback = this
                }
            }
            Status.ERROR -> {
                showError(message)
            }
        }
    }

    private fun handleFollowResult(
        status: Status,
        followResponse: FollowResponse?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> showProgress()
            Status.SUCCESS -> {
                progress.hideProgress()
                if (followResponse != null) {
                    // Depends on onFollowClick having stored the tapped id before the request was
                    // sent.
                    val id = this@NetworkFragment.userId
                    if (id != null) {
                        val currentAdapter = adapter
                        if (currentAdapter != null) {
                            var matchedUser: NetworkUserResponse? = null
                            // Every row with the id is marked followed and the last one is kept;
                            // for rows A, B, C with B matching, B is marked and removed, leaving A
                            // and C.
                            for (user in currentAdapter.users) {
                                if (user.userId == id) {
                                    user.userFollowStatus = 1
                                    matchedUser = user
                                }
                            }
                            matchedUser?.let {
                                currentAdapter.users.remove(it)
                            }
                            // refresh the suggestion list
                            currentAdapter.notifyDataSetChanged()
                        }
                    }
                    // Reloads the profile so the follower and following counts reflect the change.
                    networkViewModel.loadNetworkUsers()
                }
            }
            Status.ERROR -> {
                showError(message)
            }
        }
    }

    private fun handleBaseResult(
        status: Status,
        baseResponse: BaseResponse?,
        message: String?
    ) {
        // Same steps as handleFollowResult, driven by the unfollow request, and marks the matched
        // row 0 before removing it.
        when (status) {
            Status.LOADING -> showProgress()
            Status.SUCCESS -> {
                progress.hideProgress()
                if (baseResponse != null) {
                    val id = this@NetworkFragment.userId
                    if (id != null) {
                        val currentAdapter = adapter
                        if (currentAdapter != null) {
                            var matchedUser: NetworkUserResponse? = null
                            for (user in currentAdapter.users) {
                                if (user.userId == id) {
                                    user.userFollowStatus = 0
                                    matchedUser = user
                                }
                            }
                            matchedUser?.let {
                                currentAdapter.users.remove(it)
                            }
                            // refresh the suggestion list
                            currentAdapter.notifyDataSetChanged()
                        }
                    }
                    networkViewModel.loadNetworkUsers()
                }
            }
            Status.ERROR -> {
                showError(message)
            }
        }
    }

    private fun showProgress() {
        progress.showProgress()
    }

    /**
     * Only delegates to super, so the view model observers stay registered after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds the followed side from the tapped suggestion; the fixed true, empty strings and 0 are
     * passed as given.
     */
    override fun onFollowClick(user: NetworkUserResponse) {
        userId = user.userId
        val followUser = FollowUser(
            user.userId,
            user.userName,
            user.contactNumber,
            user.email,
            user.followersCount,
            user.followingCount,
            user.hashtags, true, user.location, "", user.openFollow, user.openMessage,
            user.openProfile, user.profilePhotoUrl, "", 0
        )
        // Stays null when the profile has not loaded yet, and the request is then sent without a
        // follower side.
        var userRequest: UserRequest? = null
        this@NetworkFragment.networkUser?.let {
            userRequest = UserRequest(
                it.followersCount, it.followingCount, it.userId,
                true, it.userName, it.profilePhotoUrl, 0
            )
        }
        networkViewModel.followUser(FollowRequestModel(true, true, followUser, userRequest))
    }

    /**
     * Only the id is sent; handleBaseResult later uses the stored userId to drop the row.
     */
    override fun onUnfollowClick(user: NetworkUserResponse) {
        userId = user.userId
        networkViewModel.unfollowUser(user.userId)
    }

    /**
     * One listener class for the four tiles; the index chosen in onViewCreated selects the action.
     */
    class ClickHandler(private val index: Int, private val fragment: NetworkFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    val intent = Intent(fragment.requireContext(), MyNetworkActivity::class.java)
                    intent.putExtra("type", "followers")
                    fragment.startActivity(intent)
                    // Posted sticky after startActivity so MyNetworkActivity can still receive the
                    // profile when it registers later; nothing is posted while networkUser is
                    // null.
                    fragment.networkUser?.let { EventBus.getDefault().postSticky(it) }

                }
                1 -> {
                    val intent = Intent(fragment.requireContext(), MyNetworkActivity::class.java)
                    intent.putExtra("type", "following")
                    fragment.startActivity(intent)
                    fragment.networkUser?.let { EventBus.getDefault().postSticky(it) }
                }
                2 -> {
                    val intent = Intent(fragment.requireContext(), MyNetworkActivity::class.java)
                    intent.putExtra("type", "hashTag")
                    fragment.startActivity(intent)
                    fragment.networkUser?.let { EventBus.getDefault().postSticky(it) }
                }
                3 -> {
                    fragment.shareFollowLink()
                }
            }
        }
    }

    /**
     * Joins the stored user name, profile id, fixed flags and picture URL into one query-style
     * string and Base64-encodes it onto the follow path. The result is then wrapped in a short
     * dynamic link and shared.
     */
    private fun shareFollowLink() {
        val link = ("https://app.example:8443/follow/"
                + encodeBase64(
            ("userName=" + preferenceHelper.getUserName()) + "&userProfileId=" + preferenceHelper.getUserId() + "&fromBrowser=true" + "&isHashTagFollow=" + false + "&" + "ProfileImage=" + preferenceHelper.getUserPicUrl()
        ))


        // The full link is set as the deep link target; the short link returned by Firebase is
        // what gets shared.
        val linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        // deep link target of the dynamic link
        linkBuilder.setLink(Uri.parse(link))
        linkBuilder.setDomainUriPrefix("https://links.example")
        // Failures are only logged by FailureLogger; the completion listener also runs, but its
        // isSuccessful check skips sharing, so the user sees nothing.
        linkBuilder.buildShortDynamicLink()
            .addOnFailureListener(
                FailureLogger
            )

            // completion is delivered on the main-thread executor
            .addOnCompleteListener(TaskExecutors.MAIN_THREAD, object : OnCompleteListener<ShortDynamicLink> {
                override fun onComplete(task: Task<ShortDynamicLink>) {
                    if (task.isSuccessful) {
                        // Safe to force-unwrap here only because the task was checked to be
                        // successful.
                        val dynamicLink: Uri =
                            task.result!!.shortLink
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.setType("text/plain")
                        // The short link is shared.
                        val shareBody: String =
                            "Please Click this link to follow me on TradeHub to get updated posts & price lists\n\n " + dynamicLink
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            shareBody
                        )
                        // Opens the chooser only when some app can handle ACTION_SEND with plain
                        // text; otherwise a toast is shown.
                        if (shareIntent.resolveActivity(
                                requireActivity().getPackageManager()
                            ) != null
                        ) {
                            requireActivity().startActivity(
                                Intent.createChooser(
                                    shareIntent,
                                    "Share link using"
                                )
                            )
                        } else {
                            Toast.makeText(
                                context,
                                "whatsapp not installed",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
    }

    /**
     * Shared stateless listener that only prints the stack trace of a failed short-link request.
     */
    object FailureLogger : OnFailureListener {
        override fun onFailure(e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Encodes the UTF-8 bytes with NO_WRAP so no line breaks enter the URL; for example "ab" gives
     * bytes 0x61 0x62, which encode to "YWI=". The catch returns early from the function instead
     * of assigning stringToBase64.
     */
    fun encodeBase64(normalString: String): String {
        val stringToBase64 = try {
            val data = normalString.toByteArray(charset("UTF-8"))
            Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return ""
        }
        return stringToBase64 // normalString to base64 string
    }
}
