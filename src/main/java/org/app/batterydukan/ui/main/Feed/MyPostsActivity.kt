/*
 * Shows one user's posts in a feed list and opens bottom-sheet dialogs for a post's likes and
 * comments. onCreate subscribes to LiveData on three view models, then asks for the signed-in user
 * and for the posts of the "UserId" extra. Each result comes back as a status of loading, success
 * or error, and a matching handle method toggles the shared progress bar. Taps reported by the
 * feed and likes adapters call into the view models, and their outcomes return through the same
 * observers. The follow and unfollow handlers use likesDialog and likesAdapter, so a likes dialog
 * must have been built before those results arrive.
 */
package org.app.batterydukan.ui.main.Feed

import app.helpers.DynamicLinkUtil
import app.helpers.Status
import app.helpers.media.ImageEngine
import app.helpers.media.ImagePicker
import app.feed.holders.CancelDialogListener
import app.feed.holders.CommentsAdapter
import app.feed.holders.FeedAdapter
import app.feed.holders.FeedItemListener
import app.feed.holders.MyPostsCommentClickListener
import app.feed.holders.MyPostsShareCallback
import app.people.holders.FollowListener
import app.people.holders.FollowUnfollowAdapter
import app.preferences.PreferenceHelper
import app.helpers.media.ImageUtils
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.DaggerAppCompatActivity
import java.util.Random
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_my_posts.*
import kotlinx.android.synthetic.main.comment_layout.*
import kotlinx.android.synthetic.main.post_like_layout.*
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.network.NetworkViewModel
import org.app.batterydukan.ui.main.profile.postProfile.PostProfileViewModel
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.CommentRequest
import org.app.batterydukan.ui.model.CreatePostResponse
import org.app.batterydukan.ui.model.FollowRequestModel
import org.app.batterydukan.ui.model.FollowResponse
import org.app.batterydukan.ui.model.FollowUser
import org.app.batterydukan.ui.model.NetworkUserResponse
import org.app.batterydukan.ui.model.UserPostResponse
import org.app.batterydukan.ui.model.UserRequest
import timber.log.Timber

/**
 * Acts as the listener for feed rows and for follow buttons in the likes list, so both adapters
 * report back here.
 */
class MyPostsActivity : DaggerAppCompatActivity(),
    FeedItemListener, FollowListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * Created on first use with the injected factory, which happens inside onCreate after
     * super.onCreate has run Dagger injection.
     */
    private val postProfileViewModel: PostProfileViewModel
        by lazy {
            ViewModelProviders.of(
                this,
                viewModelFactory
            ).get(PostProfileViewModel::class.java)

        }

    private val createPostViewModel: CreatePostViewModel
        by lazy {
            ViewModelProviders.of(
                this,
                viewModelFactory
            ).get(CreatePostViewModel::class.java)

        }
    private val networkViewModel: NetworkViewModel
        by lazy {
            ViewModelProviders.of(
                this,
                viewModelFactory
            ).get(NetworkViewModel::class.java)

        }

    /**
     * Replaced by a new adapter on every non-empty posts load.
     */
    private var postAdapter: FeedAdapter? = null
    private var commentAdapter: CommentsAdapter? = null
    /**
     * Cleared and refilled in place and handed to FeedAdapter, so the adapter and this field share
     * one list.
     */
    var posts = mutableListOf<CreatePostResponse>()
    /**
     * Rebuilt on each non-empty likes load; the follow and unfollow handlers dismiss whichever
     * dialog was built last.
     */
    private lateinit var likesDialog: BottomSheetDialog
    private lateinit var likesAdapter: FollowUnfollowAdapter
    /**
     * Holds the post whose comments were last requested.
     */
    lateinit var createdPost: CreatePostResponse
    @JvmField var overlayView: ImageEngine? = null
    /**
     * Records whose follow state was last changed, so the result handlers know which likes row to
     * update.
     */
    private var currentUserId: String? = null
    /**
     * Stays uninitialised until the network-user LiveData delivers data; reading it earlier
     * throws.
     */
    lateinit var networkUser: NetworkUserResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_posts)
        // May be null here; the !! at the posts load below throws if the extra is missing.
        val userId = intent.getStringExtra("UserId")



        // Each observer is bound to this activity's lifecycle, so updates reach the handlers only
        // while it is active.
        postProfileViewModel.userPostsLiveData.observe(this, { post ->
            handlePosts(post.status, post.data, post.message)

        })

        postProfileViewModel.postLikesLiveData.observe(this, { post ->
            handleLikes(post.status, post.data, post.message)

        })

        // Only this observer checks the emitted value for null before handling it.
        createPostViewModel.getCommentsLiveData().observe(this, { post ->
            if (post != null) {
                handleComments(post.status, post.data, post.message)

            }

        })

        createPostViewModel.getCommentLiveData().observe(this, { post ->
            handleCommentUpdate(post.status, post.data, post.message)
        })
        networkViewModel.follow.observe(this, { follow ->
            handleFollowResult(follow.status, follow.data, follow.message)
        })

        networkViewModel.baseResponse.observe(this, { follow ->
            handleUnfollowResult(follow.status, follow.data, follow.message)
        })
        // The signed-in user, sent as the author of the comments written here.
        createPostViewModel.getNetworkUserLiveData().observe(this, { user ->
            user.data?.let { networkUser = it }
        })
        // Starts the request whose result fills networkUser through the observer above.
        createPostViewModel.loadNetworkUser()



        post_iv_back.setOnClickListener {
            finish()
        }

        // Requested last, after every observer is in place.
        postProfileViewModel.loadUserPosts(userId!!)

    }

    /**
     * Shared by every handler for the LOADING state; the success and error paths hide the bar
     * again.
     */
    private fun showLoading() {
        post_progress.visibility = View.VISIBLE
        Timber.d("-----loading-----")
    }

    private fun showError(errorMessage: String?) {
        post_progress.visibility = View.GONE
        // Falls back to the generic string when no error message came with the result.
        Toast.makeText(applicationContext, errorMessage ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    private fun handlePosts(
        status: Status,
        postResponse: UserPostResponse?,
        error: String?
    ) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                // A success result is assumed to carry data; both this !! and the one on content
                // throw on null.
                val response = postResponse!!
                post_progress.visibility = View.GONE
                val posts = response.content
                // An empty result leaves the earlier list and adapter as they were.
                if (!posts!!.isEmpty()) {
                    this.posts.clear()
                    this.posts.addAll(posts)
                    postAdapter = FeedAdapter(this, this.posts)
                    postAdapter?.itemListener = this
                    post_user_feed.adapter = postAdapter


                }
            }
            Status.ERROR -> {
                showError(error)
            }
        }
    }

    private fun handleLikes(
        status: Status,
        likes: List<CreatePostResponse>?,
        error: String?
    ) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                post_progress.visibility = View.GONE
                // No likes means no dialog, and likesDialog and likesAdapter keep their previous
                // values.
                if (!likes!!.isEmpty()) {
                    likesDialog = BottomSheetDialog(this, 0)
                    likesDialog.setContentView(R.layout.post_like_layout)
                    // Back presses do not close the sheet, but a touch outside it does.
                    likesDialog.setCancelable(false)
                    likesDialog.setCanceledOnTouchOutside(true)
                    likesDialog.show()
                    val window = likesDialog.window
                    window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    // Passing this as the listener routes follow and unfollow taps in the sheet to
                    // onFollow and onUnfollow.
                    likesAdapter =
                        FollowUnfollowAdapter(
                            this.applicationContext,
                            likes,
                            this,
                            preferenceHelper
                        )
                    likesDialog.like_list.adapter = likesAdapter
                }
            }
            Status.ERROR -> {
                showError(error)
            }
        }
    }

    override fun onUnfollow(networkUserResponse: NetworkUserResponse) {
        // Stored before the request so handleUnfollowResult can update the matching row.
        currentUserId = networkUserResponse.userId
        networkViewModel.unfollowUser(networkUserResponse.userId)
    }

    override fun onPostDetailsRequested(createPostResponse: CreatePostResponse) {
        createdPost = createPostResponse
        // Always asks for page 0 of the comments; the comment dialog opens when the result arrives
        // in handleComments.
        createPostViewModel.loadComments(createPostResponse.id.toLong(), 0)

    }

    override fun onLikeToggled(postId: Long) {
        createPostViewModel.likePost(postId)


    }

    override fun onFollow(networkUserResponse: NetworkUserResponse) {
        // Stored before the request so handleFollowResult can update the matching row.
        currentUserId = networkUserResponse.userId
        networkViewModel.followUser(
            FollowRequestModel(
                true, true, FollowUser(
                    networkUserResponse.userId,
                    networkUserResponse.userName,
                    networkUserResponse.contactNumber,
                    networkUserResponse.email,
                    networkUserResponse.followersCount, networkUserResponse.followingCount,
                    networkUserResponse.hashtags, true,
                    networkUserResponse.location, "",
                    networkUserResponse.openFollow, networkUserResponse.openMessage,
                    networkUserResponse.openProfile, networkUserResponse.profilePhotoUrl, "", 0
                ), UserRequest(
                    networkUserResponse.followersCount, networkUserResponse.followingCount,
                    networkUserResponse.userId, true, networkUserResponse.userName,
                    networkUserResponse.profilePhotoUrl, 0
                )
            )
        )

    }

    private fun handleFollowResult(
        status: Status,
        followResponse: FollowResponse?,
        error: String?
    ) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                post_progress.visibility = View.GONE
                // A null response skips the row update, but the sheet below is dismissed either
                // way.
                if (followResponse != null) {
                    currentUserId?.let {
                        likesAdapter.followUser(it)
                    }
                }
                likesDialog.dismiss()


            }
            Status.ERROR -> {
                showError(error)
            }
        }
    }

    private fun handleComments(
        status: Status,
        commentRequests: List<CommentRequest>?,
        error: String?
    ) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                post_progress.visibility = View.GONE
                if (commentRequests != null) {
                    // The cast expects the delivered list to be a MutableList so the adapter can
                    // add to it; any other list type throws ClassCastException.
                    val comments = commentRequests as MutableList<CommentRequest>
                    val dialog = BottomSheetDialog(this, 0)
                    dialog.setContentView(R.layout.comment_layout)
                    // Same dismissal rules as the likes sheet: back is ignored and an outside
                    // touch closes it.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                    val window = dialog.window
                    window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    dialog.close_popup.setOnClickListener(
                        CancelDialogListener(
                            dialog
                        )
                    )
                    val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    dialog.comments_rv.layoutManager = manager
                    // Replaced for each dialog, so new comments go into the adapter of the most
                    // recent sheet.
                    commentAdapter = CommentsAdapter(this, comments)
                    dialog.comments_rv.adapter = commentAdapter
                    // The avatar is loaded only when the stored URL, turned into a string, is not
                    // empty.
                    if (!preferenceHelper.userPicUrl.toString().isEmpty()) {
                        Glide.with(this)
                            .load(preferenceHelper.userPicUrl)
                            .into(dialog.comment_user_pic)


                    }
                    // The typed comment is sent by this listener, which gets the activity and the
                    // dialog.
                    dialog.send_comment_msg.setOnClickListener(
                        MyPostsCommentClickListener(
                            this,
                            dialog
                        )
                    )


                }
            }
            Status.ERROR -> {
                showError(error)
            }
        }

    }

    /**
     * No action is taken when a user is tapped in this screen.
     */
    override fun onUserClicked(userId: String) {

    }

    override fun onLikesClicked(postId: Long) {
        // The likes sheet opens when the result reaches handleLikes.
        postProfileViewModel.loadPostLikes(postId)

    }

    override fun onImageClicked(imageUrl: String?, title: String?, imageView: SimpleDraweeView?) {
        val context = applicationContext
        val urls: MutableList<String?> = java.util.ArrayList()
        // The !! throws if the tapped image has no URL.
        urls.add(imageUrl!!)
        val builder = ImagePicker.Builder(this, urls)
        // The image URL is the one image shown.
        builder.limit = 0
        builder.isSingleSelection = true
        builder.isStatusbar = true
        builder.shouldShareOptionVisible = true
        // Uses the application context rather than the activity for the engine and the saved
        // image.
        overlayView = ImageEngine(context)
        builder.imageEngine = overlayView
        // Snapshots the tapped view into a bitmap; the !! throws if none can be made, and the URI
        // built from it goes to the share callback.
        val bitmap = ImageUtils.getBitmapFromView(imageView)!!
        val uri = ImageUtils.getImageUri(context, bitmap)
        builder.shareCallback = MyPostsShareCallback(this, imageUrl, title, false, uri)


        // Each colour channel is drawn from 0 to 155 with full alpha, e.g. argb(255, 12, 140, 77),
        // so the backdrop stays fairly dark.
        val rnd = Random()
        builder.bgColor = Color.argb(255, rnd.nextInt(156), rnd.nextInt(156), rnd.nextInt(156))
        builder.start()


    }

    private fun handleUnfollowResult(
        status: Status,
        baseResponse: BaseResponse?,
        error: String?
    ) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                post_progress.visibility = View.GONE
                // Unlike the follow handler, the sheet is dismissed only when a response body is
                // present.
                if (baseResponse != null) {
                    currentUserId?.let {
                    likesAdapter.unfollowUser(it)}
                likesDialog.dismiss()
                }


            }
            Status.ERROR -> {
                showError(error)
            }
        }

    }

    /**
     * The status is nullable here, so the else branch absorbs a null status without action.
     */
    private fun handleCommentUpdate(
        status: Status?,
        comment: CommentRequest?,
        error: String?
    ) {
        when (status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                post_progress.visibility = View.GONE
                if (comment != null) {
                    // Appends to the latest comments adapter; if no comments dialog has been
                    // opened, nothing happens.
                    commentAdapter?.addComment(comment)

                }

            }
            Status.ERROR -> {
                showError(error)
            }
            else -> {}
        }
    }

    /**
     * The id passed in is used to build the dynamic link; the share sheet opens only after the
     * link task completes.
     */
    override fun onShareClicked(userId: String) {
        DynamicLinkUtil.buildPostLink(userId)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    // The !! assumes a successful task always carries a result.
                    val shareText = "Check out this post: ${it.result!!.shortLink}"
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                    shareIntent.type = "text/plain"
                    startActivity(shareIntent)
                } else {
                    // Link failures are only logged, so the user gets no message.
                    Timber.d(it.exception)
                }
            }

    }

    /**
     * Gives Java code access to the private, lazily built view model.
     */
    companion object {
        /**
         * The comment click listener (Java) posts the typed comment through this view model.
         */
        @JvmStatic
        fun accessCreatePostViewModel(activity: MyPostsActivity): CreatePostViewModel = activity.createPostViewModel
    }
}
