/*
 * Shows a paged feed of posts and handles what users do with them: liking, reading and adding
 * comments, listing likers and following or unfollowing them, sharing a link, opening profiles and
 * viewing images. reloadFeed asks CreatePostViewModel for page 0 and installs a
 * PaginationScrollListener, whose loadPage calls fetch later pages. ResultObserver hands each feed
 * result to onFeedResult, which builds FeedAdapter on the first result and appends to posts
 * afterwards. Item and follow callbacks start view-model requests whose LiveData results reach the
 * handle methods, most of which show or hide the host's progress display. onAttach must find
 * ProgressDisplay before any handler runs.
 */
package org.app.batterydukan.ui.main.Feed

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.dynamiclinks.ShortDynamicLink
import app.helpers.media.ImageUtils
import dagger.android.support.DaggerFragment
import de.hdodenhof.circleimageview.CircleImageView
import im.ene.toro.CacheManager
import im.ene.toro.widget.Container
import javax.inject.Inject
import timber.log.Timber
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.network.NetworkViewModel
import app.people.holders.FollowListener
import app.people.holders.FollowUnfollowAdapter
import app.feed.holders.CommentsAdapter
import app.feed.holders.DismissDialogListener
import app.feed.holders.FeedAdapter
import app.feed.holders.FeedCommentClickListener
import app.feed.holders.FeedItemListener
import app.feed.holders.FeedShareCallback
import app.feed.holders.ScrollToLastRunnable
import org.app.batterydukan.ui.main.profile.ProfileActivity
import org.app.batterydukan.ui.main.profile.postProfile.PostProfileActivity
import org.app.batterydukan.ui.main.profile.postProfile.PostProfileViewModel
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.CommentRequest
import org.app.batterydukan.ui.model.CreatePostResponse
import org.app.batterydukan.ui.model.FollowRequestModel
import org.app.batterydukan.ui.model.FollowResponse
import org.app.batterydukan.ui.model.FollowUser
import org.app.batterydukan.ui.model.NetworkUserResponse
import org.app.batterydukan.ui.model.UserRequest
import app.preferences.PreferenceHelper
import app.helpers.ConnectivityHelper
import app.helpers.DynamicLinkUtil
import app.helpers.EndlessScrollListener
import app.helpers.ProgressDisplay
import app.helpers.Resource
import app.helpers.Status
import app.helpers.Status.ERROR
import app.helpers.Status.LOADING
import app.helpers.Status.SUCCESS
import app.helpers.media.ImageEngine
import app.helpers.media.ImagePicker
import java.util.ArrayList
import java.util.Random

/**
 * Acts both as FeedAdapter's item listener and as the likes list's follow listener. The injected
 * factory must be in place before any lazy view model is first read.
 */
class FeedsFragment : DaggerFragment(), FeedItemListener, FollowListener {

    /**
     * Assigned from the host activity in onAttach; every progress show and hide in this class goes
     * through it.
     */
    private lateinit var progressDisplay: ProgressDisplay
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Replaced on every reloadFeed; resetState on reload restarts its paging before the new
     * listener is built.
     */
    private var scrollListener: EndlessScrollListener? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set only when a page after the first comes back empty; from then on loadPage sends no
     * request until reloadFeed clears it.
     */
    private var isLastPage = false
    /**
     * Stays true until the first successful feed result, so an empty first page never marks the
     * feed as finished.
     */
    private var isFirstLoad = true
    /**
     * Set to the post whose comments were last requested in onPostDetailsRequested.
     */
    var selectedPost: CreatePostResponse? = null
    /**
     * Filled only by a successful network-user result that carries data.
     */
    var selectedUser: NetworkUserResponse? = null
    /**
     * Rebuilt on each image click and handed to the picker as its image engine.
     */
    lateinit var overlayView: ImageEngine
    /**
     * On the first feed result this becomes the returned list itself. reloadFeed clears it in
     * place, and once the adapter exists every later page, including page 0 after a reload, is
     * appended to it.
     */
    var posts: MutableList<CreatePostResponse> = ArrayList()
    /**
     * Stays null until the first successful feed result; whether it is null picks between building
     * the adapter and appending to posts.
     */
    var feedAdapter: FeedAdapter? = null
    /**
     * Id of the user in the latest follow or unfollow request; the result updates that id in
     * likesAdapter.
     */
    private var selectedUserId: String? = null
    /**
     * Replaced each time a comments sheet is built; a posted comment that succeeds is added to the
     * current one.
     */
    private var commentsAdapter: CommentsAdapter? = null
    /**
     * Assigned only in onLikesResult when the likes list is non-empty; follow and unfollow results
     * read both this and likesDialog.
     */
    private lateinit var likesAdapter: FollowUnfollowAdapter
    private lateinit var likesDialog: BottomSheetDialog
    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * Each view model is created on first access with the injected factory and scoped to this
     * fragment, so it is not touched before injection.
     */
    private val createPostViewModel by lazy { ViewModelProviders.of(this,
            viewModelFactory).get(CreatePostViewModel::class.java) }
    private val postProfileViewModel by lazy { ViewModelProviders.of(this,
            viewModelFactory).get(PostProfileViewModel::class.java) }
    private val networkViewModel by lazy { ViewModelProviders.of(this,
            viewModelFactory).get(NetworkViewModel::class.java) }

    /**
     * Fails with RuntimeException at attach time when the host does not implement ProgressDisplay,
     * rather than at the first progress call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (requireActivity() is ProgressDisplay) {
            progressDisplay = requireActivity() as ProgressDisplay
        } else {
            throw RuntimeException("$context must implement ProgressDisplay")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without a parent view, so the layout root is not attached here and its layout
        // parameters are not resolved against container.
        return inflater.inflate(R.layout.fragment_feed, null)
    }

    private fun showProgress() {
        progressDisplay.showProgress()
    }

    /**
     * Resets paging state and asks for page 0 with 10 items; later pages from loadPage ask for 10
     * too, as the page number counts pages of one size.
     */
    fun reloadFeed() {
        // The list is cleared and the adapter notified together so the adapter never shows rows
        // the list no longer holds; the adapter itself is kept.
        posts.clear()
        feedAdapter?.notifyDataSetChanged()
        scrollListener?.resetState()
        isLastPage = false
        // Set back to true so that an empty page 0 after a refresh does not end paging.
        isFirstLoad = true
        createPostViewModel.loadUserPosts(0, 10)
        // This load brings any post just created, so onResume need not load again.
        preferenceHelper.postCreated = false
        // A fresh layout manager and scroll listener are built each time; the new listener takes
        // the place of the previous one.
        layoutManager = LinearLayoutManager(requireContext())
        // Needs the fragment's view, so reloadFeed may only run once the view exists: from
        // onViewCreated, the refresh gesture or onResume.
        val container: Container = requireView().findViewById(R.id.container)
        container.layoutManager = layoutManager
        layoutManager?.let {
            scrollListener?.let { old -> container.removeOnScrollListener(old) }
            // The same manager is passed for both constructor parameters; PaginationScrollListener
            // hands the second to EndlessScrollListener.
            scrollListener = PaginationScrollListener(it, it, this)
            container.addOnScrollListener(scrollListener!!)
        }
    }

    /**
     * Called by PaginationScrollListener with its page number. After isLastPage is set, the call
     * only logs the page.
     */
    fun loadPage(page: Int) {
        if (!isLastPage) {
            createPostViewModel.loadUserPosts(page, 10)
        }
        Timber.i("-------------------------page number-------------------"
                + page + "---------------------")
    }

    /**
     * Hides progress first, then toasts the message; a null message becomes an empty toast.
     */
    private fun showError(errorMessage: String?) {
        progressDisplay.hideProgress()
        ConnectivityHelper.showToast(requireContext(), errorMessage ?: "")
    }

    /**
     * Asks for the network user once per fragment instance, only when online; the result reaches
     * handleUserResult through the observer added in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ConnectivityHelper.isOnline(requireContext())) {
            createPostViewModel.loadNetworkUser()
        } else {
            ConnectivityHelper.showNoInternetToast(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Builds and attaches the scroll listener that pages the feed.
        reloadFeed()
        val swipeRefreshLayout: SwipeRefreshLayout = requireView()
                .findViewById(R.id.feed_refresh)
        // The swipe spinner is stopped at once, and loading is shown through progressDisplay
        // instead.
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Looks the layout up again from the current view rather than capturing the outer
                // one.
                val swipeRefreshLayout: SwipeRefreshLayout = requireView()
                        .findViewById(R.id.feed_refresh)
                swipeRefreshLayout.isRefreshing = false
                reloadFeed()
            }
        })
        // Observers live as long as the view, so a re-created view has each registered once and
        // none outlives its view.
        createPostViewModel.getUserPostResponseLiveData().observe(viewLifecycleOwner, ResultObserver(0, this))
        // The LiveData value is cast without a check to the expected Resource type; a null value
        // is ignored.
        createPostViewModel.getPostLikeLiveData().observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                val result = t as Resource<CreatePostResponse>?
                result?.let {
                    handlePostResult(it.status, it.data, it.message)
                }
            }
        })
        createPostViewModel.getCommentsLiveData().observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                val result = t as Resource<List<CommentRequest>>?
                result?.let {
                    handleCommentsResult(it.status, it.data, it.message)
                }
            }
        })

        createPostViewModel.getCommentLiveData().observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                val result = t as Resource<CommentRequest>
                handleCommentResult(result.status, result.data, result.message)
            }
        })
        createPostViewModel.getNetworkUserLiveData().observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                val result = t as Resource<NetworkUserResponse>
                handleUserResult(result.status, result.data)
            }
        })
        networkViewModel.follow.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                val result = t as Resource<FollowResponse>
                handleFollowResult(result.status, result.data, result.message)
            }
        })
        networkViewModel.baseResponse.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                val result = t as Resource<BaseResponse>
                // Unfollow results remove the follow state in the likes list.
                handleUnfollowResult(result.status, result.data, result.message)
            }
        })
        // Index 1 makes ResultObserver forward the likers list to onLikesResult.
        postProfileViewModel.postLikesLiveData.observe(viewLifecycleOwner,
                ResultObserver<Resource<List<CreatePostResponse>>?>(1, this))
    }

    /**
     * Keeps the post and asks for its comments from page 0; handleCommentsResult opens the sheet
     * when they arrive.
     */
    override fun onPostDetailsRequested(createPostResponse: CreatePostResponse) {
        this.selectedPost = createPostResponse
        createPostViewModel.loadComments(createPostResponse.id.toLong(), 0)

    }

    /**
     * The likers arrive through postLikesLiveData and onLikesResult, which opens the dialog.
     */
    override fun onLikesClicked(postId: Long) {
        postProfileViewModel.loadPostLikes(postId)
    }

    /**
     * The result reaches handlePostResult, which only drives progress and the error toast; posts
     * are not changed here.
     */
    override fun onLikeToggled(postId: Long) {
        createPostViewModel.likePost(postId)
    }

    /**
     * Progress stays up while the short dynamic link for userId is built. The listener hides it on
     * both success and failure.
     */
    override fun onShareClicked(userId: String) {
        showProgress()
        DynamicLinkUtil.buildPostLink(userId).addOnCompleteListener(
                object : OnCompleteListener<ShortDynamicLink> {
                    override fun onComplete(task: Task<ShortDynamicLink>) {
                        if (task.isSuccessful) {
                            // On success the link goes into a plain-text ACTION_SEND intent
                            // started directly from this fragment.
                            val shortLink = task.result!!.shortLink
                            val message = "Check out this post: $shortLink"
                            val shareIntent = Intent()
                            shareIntent.action = Intent.ACTION_SEND
                            shareIntent.putExtra(Intent.EXTRA_TEXT, message)
                            shareIntent.type = "text/plain"
                            this@FeedsFragment.startActivity(shareIntent)
                        } else {
                            val exception = task.exception
                            // A failure is only logged; the user sees the progress disappear and
                            // nothing else.
                            Timber.d(exception)
                        }
                        progressDisplay.hideProgress()
                    }
                })
    }

    /**
     * The signed-in user's own id opens ProfileActivity. Any other id opens PostProfileActivity
     * with that id under the "UserId" extra.
     */
    override fun onUserClicked(userId: String) {
        if (userId == preferenceHelper.userId) {
            val intent = Intent(requireContext(), ProfileActivity::class.java)
            this.startActivity(intent)
        } else {
            val intent = Intent(requireContext(), PostProfileActivity::class.java)
            intent.putExtra("UserId", userId)
            this.startActivity(intent)
        }
    }

    /**
     * Opens the single image in ImagePicker's viewer with sharing on. The shown view is turned
     * into a bitmap, and getImageUri gives its Uri, which FeedShareCallback uses together with the
     * URL and title.
     */
    override fun onImageClicked(imageUrl: String?, title: String?, imageView: SimpleDraweeView?) {
        val images = arrayListOf<String>()
        // imageUrl must be non-null; a null one throws here before the picker is built.
        images.add(imageUrl!!)
        val imagePickerBuilder = ImagePicker.Builder(context, images)
        imagePickerBuilder.limit = 0
        imagePickerBuilder.isSingleSelection = true
        imagePickerBuilder.isStatusbar = true
        imagePickerBuilder.shouldShareOptionVisible = true
        overlayView = ImageEngine(context)
        imagePickerBuilder.imageEngine = overlayView
        val bitmap = ImageUtils.getBitmapFromView(imageView)
        val bmpUri = ImageUtils.getImageUri(requireContext(),
                bitmap!!)
        val shareCallback=
                FeedShareCallback(this, imageUrl,
                        title, false, bmpUri)
        imagePickerBuilder.shareCallback = shareCallback

        // Each channel is drawn from nextInt(156), so 0 to 155, with alpha 255; for example 12,
        // 140, 80 gives an opaque dark green.
        val rnd = Random()
        val color = Color.argb(255, rnd.nextInt(156),
                rnd.nextInt(156), rnd.nextInt(156))

        imagePickerBuilder.bgColor = color
        imagePickerBuilder.start()
    }

    /**
     * Records the target id, then sends a follow request built from this user's fields plus fixed
     * flags, empty strings and zeros. A successful result marks that id as followed in
     * likesAdapter.
     */
    override fun onFollow(networkUserResponse: NetworkUserResponse) {
        selectedUserId = networkUserResponse.userId
        val user = networkUserResponse
        networkViewModel.followUser(FollowRequestModel(true,
                true,
                FollowUser(user.userId, user.userName, user.contactNumber, user.email,
                        user.followersCount, user.followingCount,
                        user.hashtags, true, user.location,
                        "", user.openFollow, user.openMessage,
                        user.openProfile, user.profilePhotoUrl, "", 0),
                UserRequest(user.followersCount,
                        user.followingCount,
                        user.userId,
                        true, user.userName, user.profilePhotoUrl, 0)))
    }

    /**
     * Records the target id so handleUnfollowResult can clear its follow state in likesAdapter.
     */
    override fun onUnfollow(networkUserResponse: NetworkUserResponse) {
        selectedUserId = networkUserResponse.userId
        networkViewModel.unfollowUser(networkUserResponse.userId)
    }


    /**
     * Only a SUCCESS that carries data changes state; other statuses are ignored and show no
     * progress.
     */
    private fun handleUserResult(status: Status?, data: NetworkUserResponse?) {
        when (status) {
            SUCCESS -> {
                data?.let {
                    selectedUser = data
                }
            }
            else -> {}
        }
    }

    /**
     * A null status is skipped. On success the new comment goes to the adapter of the sheet built
     * last, if any.
     */
    private fun handleCommentResult(status: Status?, data: CommentRequest?,
                                    message: String?) {
        status?.let {
            when (it) {
                LOADING -> {
                    showProgress()
                }
                SUCCESS -> {
                    progressDisplay.hideProgress()
                    data?.let { commentsAdapter?.addComment(data) }
                }
                ERROR -> {
                    showError(message)
                }
            }
        }
    }

    /**
     * Every successful result builds a new bottom sheet. The list is cast to MutableList so
     * CommentsAdapter receives it in that form.
     */
    private fun handleCommentsResult(status: Status?, data: List<CommentRequest>?,
                                     message: String?) {
        when (status) {
            LOADING -> {
                showProgress()
            }
            SUCCESS -> {
                progressDisplay.hideProgress()
                data?.let {
                    val comments = it as MutableList<CommentRequest>
                    val dialog = BottomSheetDialog(requireContext(), 0)

                    dialog.setContentView(R.layout.
                        comment_layout)
                    // setCanceledOnTouchOutside(true) also makes the dialog cancelable again, so
                    // calling it after setCancelable(false) decides the final state.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                    val window = dialog.window
                    // The window is resized after show so the sheet fills the screen.
                    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                    val close = dialog.findViewById<ImageView>(R.id.close_popup)!!
                    close.setOnClickListener(
                            DismissDialogListener
                            (dialog))
                    val layoutManager = LinearLayoutManager(requireContext())
                    val recyclerView = dialog.findViewById<RecyclerView>(R.id.comments_rv)!!
                    recyclerView.layoutManager = layoutManager
                    commentsAdapter = CommentsAdapter(requireContext(), comments)
                    recyclerView.adapter = commentsAdapter
                    // The user's picture is loaded into the sheet only when the stored URL's
                    // string form is non-empty.
                    if (preferenceHelper.userPicUrl.toString().isNotEmpty()) {
                        val userImage = Glide.with(requireActivity())
                        userImage.load(preferenceHelper.userPicUrl).
                                into(dialog.findViewById<CircleImageView>(R.id.comment_user_pic)!!)
                    }
                    val sendCommentView = dialog.findViewById<TextView>(R.id.send_comment_msg)!!
                    // The send button uses the fragment and dialog; the listener gets the view
                    // model through fragmentCreatePostViewModel.
                    sendCommentView.setOnClickListener(FeedCommentClickListener(this,
                            dialog))

                }
            }
            ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Like results only drive the progress display and the error toast.
     */
    private fun handlePostResult(status: Status?, data: CreatePostResponse?,
                                 message: String?) {
        when (status) {
            LOADING -> {
                showProgress()
            }
            SUCCESS -> {
                progressDisplay.hideProgress()

            }
            ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * On success the follow state of selectedUserId changes only when the response carries data,
     * but the likes dialog is dismissed either way.
     */
    private fun handleFollowResult(status: Status?, data: FollowResponse?,
                                   message: String?) {
        when (status) {
            LOADING -> {
                showProgress()
            }
            SUCCESS -> {
                progressDisplay.hideProgress()
                data?.let {
                    selectedUserId?.let { it1 -> likesAdapter.followUser(it1) }
                }
                likesDialog.dismiss()
            }
            ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Mirrors handleFollowResult: the unfollow changes likesAdapter only with response data, and
     * the dialog closes on any success.
     */
    private fun handleUnfollowResult(status: Status?, data: BaseResponse?,
                                 message: String?) {
        when (status) {
            LOADING -> {
                showProgress()
            }
            SUCCESS -> {
                progressDisplay.hideProgress()
                data?.let {
                    selectedUserId?.let { it1 -> likesAdapter.unfollowUser(it1) }
                }
                likesDialog.dismiss()
            }
            ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Public because ResultObserver calls it. SUCCESS needs non-null data; an empty list opens no
     * dialog and leaves likesDialog and likesAdapter as they were.
     */
    fun onLikesResult(status: Status?, data: List<CreatePostResponse>?,
                      message: String?) {
        when (status) {
            LOADING -> {
                showProgress()
            }
            SUCCESS -> {
                val likes = data!!
                progressDisplay.hideProgress()
                if (likes.isNotEmpty()) {
                    // A new dialog is built for every non-empty result and replaces the reference
                    // to the previous one.
                    likesDialog = BottomSheetDialog(requireActivity(), 0)
                    likesDialog.setContentView(R.layout.
                        post_like_layout)
                    likesDialog.setCancelable(false)
                    likesDialog.setCanceledOnTouchOutside(true)
                    likesDialog.show()
                    val window = likesDialog.window
                    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                    // The fragment is passed as FollowListener, so follow buttons in the list call
                    // onFollow and onUnfollow.
                    likesAdapter = FollowUnfollowAdapter(requireContext(),
                            likes, this, preferenceHelper)
                    val recyclerView = likesDialog.findViewById<RecyclerView>(R.id.like_list)!!
                    recyclerView.adapter = likesAdapter
                }
            }
            ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * Public because ResultObserver calls it. Example after reloadFeed: page 0 returns 10 posts
     * and clears isFirstLoad, page 1 returns 10 appended from index 10, page 2 returns none and
     * sets isLastPage, and loadPage then sends nothing.
     */
    fun onFeedResult(status: Status?, data: List<CreatePostResponse>?,
                     message: String?) {
        when (status) {
            LOADING -> {
                showProgress()
            }
            SUCCESS -> {
                progressDisplay.hideProgress()
                data?.let { list ->
                    if (!isFirstLoad && list.isEmpty()) {
                        isLastPage = true
                    }
                    isFirstLoad = false
                    // Only the first result ever builds the adapter; the Toro container gets the
                    // default cache manager before the adapter is set.
                    if (feedAdapter == null) {
                        posts = list as MutableList<CreatePostResponse>
                        val container: Container = requireView().findViewById(R.id.container)
                        feedAdapter = FeedAdapter(requireContext(),
                                posts)
                        container.setCacheManager(CacheManager.DEFAULT)
                        container.adapter = feedAdapter
                        feedAdapter?.itemListener = this
                        Timber.d("----------postList size first------------------------"
                                + posts.size + "----------------------------------------")
                    } else {
                        // No notify is sent here; the posted ScrollToLastRunnable runs after the
                        // append and reports the rows from the old end on.
                        val from = posts.size
                        posts.addAll(list)
                        Timber.d("----------postList size second------------------------"
                                + posts.size + "----------------------------------------")
                        Timber.d("----------API list size second------------------------"
                                + list.size + "----------------------------------------")

                        // The runnable is posted so it runs after this result is handled, with the
                        // old end index of posts.
                        requireView().findViewById<Container>(R.id.container)
                                .post(ScrollToLastRunnable(this, from))
                    }
                }
            }
            ERROR -> {
                showError(message)
            }
            else -> {}
        }
    }

    /**
     * A post created elsewhere sets postCreated; the feed is then reloaded from page 0 when this
     * fragment comes back.
     */
    override fun onResume() {
        super.onResume()
        if (preferenceHelper.postCreated) {
            reloadFeed()
            preferenceHelper.postCreated = false
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The comment click listener (Java) posts the typed comment through this view model.
         */
        @JvmStatic
        fun fragmentCreatePostViewModel(fragment: FeedsFragment): CreatePostViewModel = fragment.createPostViewModel
    }
}
