package org.app.batterydukan.ui.main.network

import a.d.a.c_2
import org.app.batterydukan.R.id as ViewIds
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.a.b.a.a_2
import d.o.r
import f.k.b.d.l.g_2
import f.k.b.d.l.i_2
import f.k.d.l.b_2
import f.k.d.l.e.p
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

class NetworkFragment : g.b.e.c_2(), UserSuggestionCallback {
    
    lateinit var progress: ProgressDisplay
    private var userrespose: NetworkUserResponse? = null
    private var adapter: UserSuggestionAdapter? = null
    private var userId: String? = null

    @Inject
    lateinit var viewModelFactory: d.o.x.b_2
    val networkViewModel: NetworkViewModel by lazy {
        a_2.a(this, viewModelFactory).a(NetworkViewModel::class.java)
    }
    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    override fun a(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_network, null)
    }

    override fun a(context: Context) {
        super.a(context)
        // The host must implement ProgressDisplay; attaching to any other host fails at once
        // instead of on the first progress call.
        if (G0() !is ProgressDisplay) throw RuntimeException(
            "$context must implement ProgressDisplay"
        )
        progress = G0() as ProgressDisplay
    }

    override fun b(savedInstanceState: Bundle?) {
        super.b(savedInstanceState)
        // Null results from the first two streams are ignored, while the follow and unfollow
        // streams are handled without a null check.
        networkViewModel.h().a(this, r {
            if (it != null) handleNetworkUserResult(it.status, it.data, it.message)
        })
        networkViewModel.i().a(this, r {
            if (it != null) handleSuggestionResult(it.status, it.data, it.message)
        })
        networkViewModel.c().a(this, r {
            handleFollowResult(it.status, it.data, it.message)
        })
        networkViewModel.k().a(this, r {
            handleBaseResult(it.status, it.data, it.message)
        })
    }


    override fun a(view: View, savedInstanceState: Bundle?) {
        val context = G0()
        if (ConnectivityHelper.isOnline(context)) {
            networkViewModel.j()
            // The first page of suggestions is requested as page 0 with a size of 20, and only
            // when a connection is available.
            networkViewModel.a(0, 20)
        } else
            ConnectivityHelper.showNoInternetToast(H0())
        (view.findViewById<View>(ViewIds.follower_view)).setOnClickListener(ClickHandler(0, this))
        (view.findViewById<View>(ViewIds.following_view)).setOnClickListener(ClickHandler(1, this))
        (view.findViewById<View>(ViewIds.hashtag_view)).setOnClickListener(ClickHandler(2, this))
        (view.findViewById<Button>(ViewIds.btn_invite)).setOnClickListener(ClickHandler(3, this))
    }

    fun showError(message: String?) {
        progress.g()
        ConnectivityHelper.showToast(H0(), message ?: "Something went wrong")
    }

    private fun handleNetworkUserResult(
        status: Status,
        networkUserResponse: NetworkUserResponse?,
        message: String?
    ) {
        when (status) {
            Status.LOADING -> showProgress()
            Status.SUCCESS -> {
                progress.g()
                networkUserResponse?.let {
                    // The response is kept so the click handlers and the follow request can reuse
                    // the current user's counts; until it arrives they pass nothing.
                    userrespose = it
                    (N()!!.findViewById<View>(ViewIds.nooffollowers_tv) as TextView).text =
                        it.followersCount.toString()
                    (N()!!.findViewById<View>(ViewIds.nooffollowing_tv) as TextView).text =
                        it.followingCount.toString()
                    (N()!!.findViewById<View>(ViewIds.noofhashtags_tv) as TextView).text =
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
                progress.g()
                if (suggestionResponse != null) {
                    adapter = UserSuggestionAdapter(
                        H0(),
                        suggestionResponse.content as MutableList<NetworkUserResponse>
                    )
                    // The suggestions grid is rebuilt with two columns each time a successful
                    // result arrives, replacing any earlier adapter.
                    N()!!.findViewById<RecyclerView>(ViewIds.suggestions_gv).layoutManager =
                        GridLayoutManager(H0(), 2)
                    N()!!.findViewById<RecyclerView>(ViewIds.suggestions_gv).adapter =
                        adapter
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
                progress.g()
                if (followResponse != null) {
                    // userId is the id of the last user whose follow button was pressed; only the
                    // matching row in the suggestion list is updated, so a response that arrives
                    // after another click applies to the newer id.
                    val id = this@NetworkFragment.userId
                    if (id != null) {
                        val currentAdapter = adapter
                        if (currentAdapter != null) {
                            var userRespons: NetworkUserResponse? = null
                            // Every entry with a matching id gets its follow status set, but only
                            // the last match is kept for removal, so a duplicate id leaves one
                            // entry in the list.
                            for (user in currentAdapter.users) {
                                if (user.userId == id) {
                                    user.userFollowStatus = 1
                                    userRespons = user
                                }
                            }
                            userRespons?.let {
                                // Removing the followed user from the backing list before
                                // notifying the adapter means the user drops out of the
                                // suggestions instead of staying with a changed button.
                                currentAdapter.users.remove(it)
                            }
                            // refresh the suggestion list
                            currentAdapter.a_5.a()
                        }
                    }
                    // The counts in the header come from this call, so they are reloaded after
                    // every successful follow rather than adjusted locally.
                    networkViewModel.j()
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
        when (status) {
            Status.LOADING -> showProgress()
            Status.SUCCESS -> {
                progress.g()
                if (baseResponse != null) {
                    val id = this@NetworkFragment.userId
                    if (id != null) {
                        val currentAdapter = adapter
                        if (currentAdapter != null) {
                            var userRespons: NetworkUserResponse? = null
                            for (user in currentAdapter.users) {
                                if (user.userId == id) {
                                    // Status 0 marks the user as not followed, the counterpart of
                                    // the 1 set after a follow; the entry is then removed from the
                                    // suggestions in the same way.
                                    user.userFollowStatus = 0
                                    userRespons = user
                                }
                            }
                            userRespons?.let {
                                currentAdapter.users.remove(it)
                            }
                            // refresh the suggestion list
                            currentAdapter.a_5.a()
                        }
                    }
                    // This reloads the follower and following counts after an unfollow, as after a
                    // follow.
                    networkViewModel.j()
                }
            }
            Status.ERROR -> {
                showError(message)
            }
        }
    }

    private fun showProgress() {
        progress.f()
    }

    override fun g0() {
        super.g0()
    }

    override fun onFollowClick(userRespose: NetworkUserResponse) {
        userId = userRespose.userId
        val loc=userRespose!!.location
        val followUser = FollowUser(
            userRespose.userId,
            userRespose.userName,
            userRespose.contactNumber,
            userRespose.email,
            userRespose.followersCount,
            userRespose.followingCount,
            userRespose.hashtags, true, loc, "", userRespose.openFollow, userRespose.openMessage,
            userRespose.openProfile, userRespose.profilePhotoUrl, "", 0
        )
        var userRequest: UserRequest? = null
        // The request carries the current user's data only once the profile has loaded; before
        // that it is sent as null.
        this@NetworkFragment.userrespose?.let {
            userRequest = UserRequest(
                it.followersCount, it.followingCount, it.userId,
                true, it.userName, it.profilePhotoUrl, 0
            )
        }
        networkViewModel.a(FollowRequestModel(true, true, followUser, userRequest))
    }

    override fun onUnfollowClick(userRespose: NetworkUserResponse) {
        userId = userRespose.userId
        networkViewModel.a(userRespose.userId)
    }

    class ClickHandler(private val index: Int, private val fragment: NetworkFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    val intent = Intent(fragment.H0(), MyNetworkActivity::class.java)
                    intent.putExtra("type", "followers")
                    fragment.a(intent)
                    // The loaded profile is passed on after the activity is started, and only if
                    // it has already loaded.
                    fragment.userrespose?.let { c_2.b().b(it) }

                }
                1 -> {
                    val intent = Intent(fragment.H0(), MyNetworkActivity::class.java)
                    intent.putExtra("type", "following")
                    fragment.a(intent)
                    fragment.userrespose?.let { c_2.b().b(it) }
                }
                2 -> {
                    val intent = Intent(fragment.H0(), MyNetworkActivity::class.java)
                    intent.putExtra("type", "hashTag")
                    fragment.a(intent)
                    fragment.userrespose?.let { c_2.b().b(it) }
                }
                3 -> {
                    fragment.shareFollowLink()
                }
            }
        }
    }

    private fun shareFollowLink() {
        // The query string is Base64 encoded as one value, so the receiving side must decode it
        // before reading the parameters; for example "a=b" becomes "YT1i".
        val encodedString = ("https://app.example:8443/follow/"
                + encodeBase64(
            ("userName=" + preferenceHelper.getUserName()) + "&userProfileId=" + preferenceHelper.getUserId() + "&fromBrowser=true" + "&isHashTagFollow=" + false + "&" + "ProfileImage=" + preferenceHelper.getUserPicUrl()
        ))
        val link = encodedString


        val linkBuilder = b_2.b().a()
        // deep link target of the dynamic link
        linkBuilder.c.putParcelable("link", Uri.parse(link))
        linkBuilder.a("https://links.example")
        val dynamicLink = linkBuilder.a()
            .a(
                FailureLogger
            )

            // completion is delivered on the main-thread executor
            .a(i_2.a, object : f.k.b.d.l.c_2<f.k.d.l.d_2> {
                override fun a(task: g_2<f.k.d.l.d_2>) {
                    // Only a successful task produces a share; on failure nothing is shown here,
                    // and the error goes to FailureLogger instead.
                    if (task.d()) {
                        val dynamicLink: Uri =
                            (task.b()!! as p).a
                        val shortLink: Uri =
                            (task.b()!! as p).b
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.setType("text/plain")
                        // The longer link is shared, not the short one, which is read but never
                        // used.
                        val shareBody: String =
                            "Please Click this link to follow me on TradeHub to get updated posts & price lists\n\n " + dynamicLink
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            shareBody
                        )
                        // The chooser is started only if some app can handle plain-text sharing;
                        // otherwise a toast is shown.
                        if (shareIntent.resolveActivity(
                                G0().getPackageManager()
                            ) != null
                        ) {
                            G0().startActivity(
                                Intent.createChooser(
                                    shareIntent,
                                    "Share link using"
                                )
                            )
                        } else {
                            Toast.makeText(
                                l(),
                                "whatsapp not installed",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
    }

    object FailureLogger : f.k.b.d.l.d_2 {
        override fun a(e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * NO_WRAP keeps the encoded text on one line so it can be placed in a URL path without line
     * breaks.
     */
    fun encodeBase64(normalString: String): String {
        var stringToBase64 = ""
        stringToBase64 = try {
            val data = normalString.toByteArray(charset("UTF-8"))
            Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            // An empty string is returned when the charset is unsupported, which yields a link
            // with no payload.
            return ""
        }
        return stringToBase64 // normalString to base64 string
    }
}
