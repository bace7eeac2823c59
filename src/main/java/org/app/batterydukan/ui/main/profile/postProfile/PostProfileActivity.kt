/*
 * Shows another user's profile (name, city and country, profile strength, letter tile) above a
 * list of their posts. The user id comes either from the "UserId" intent extra or from the
 * "userId" query parameter of a Firebase dynamic link, and either one starts the profile and post
 * loads on PostProfileViewModel. Each LiveData result flows into a render method that switches on
 * LOADING, SUCCESS or ERROR and shares one progress bar. Feed callbacks open bottom sheets for
 * likes and comments. Follow and unfollow taps in the likes sheet go through NetworkViewModel, and
 * their results update that sheet's adapter and then close it.
 */
package org.app.batterydukan.ui.main.profile.postProfile

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.DynamicLinkUtil
import app.helpers.LetterTileProvider
import app.helpers.SessionStore
import app.helpers.Status
import app.helpers.media.ImageEngine
import app.helpers.media.ImagePicker
import app.preferences.PreferenceHelper
import app.feed.holders.CommentsAdapter
import app.feed.holders.FeedAdapter
import app.feed.holders.FeedItemListener
import app.people.holders.FollowListener
import app.people.holders.FollowUnfollowAdapter
import app.profile.postprofile.DialogDismissListener
import app.profile.postprofile.PostCommentClickListener
import app.profile.postprofile.PostShareCallback
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dagger.android.support.DaggerAppCompatActivity
import de.hdodenhof.circleimageview.CircleImageView
import app.helpers.media.ImageUtils
import java.util.Random
import javax.inject.Inject
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.Feed.CreatePostViewModel
import org.app.batterydukan.ui.main.network.NetworkViewModel
import org.app.batterydukan.ui.model.BaseResponse
import org.app.batterydukan.ui.model.CommentRequest
import org.app.batterydukan.ui.model.CreatePostResponse
import org.app.batterydukan.ui.model.FollowRequestModel
import org.app.batterydukan.ui.model.FollowResponse
import org.app.batterydukan.ui.model.FollowUser
import org.app.batterydukan.ui.model.NetworkUserResponse
import org.app.batterydukan.ui.model.UserPostResponse
import org.app.batterydukan.ui.model.UserProfileResponse
import org.app.batterydukan.ui.model.UserRequest
import timber.log.Timber

/**
 * Acts as the FeedItemListener for the posts list and as the FollowListener for the likes list, so
 * taps inside both lists call back into the overrides below.
 */
class PostProfileActivity : DaggerAppCompatActivity(), FeedItemListener, FollowListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in onCreate with a 20dp letter size and used only by renderProfile to draw the avatar
     * tile.
     */
    lateinit var tileProvider: LetterTileProvider

    /**
     * Replaced with a new ImageEngine on each image click; exposed to Java as a plain field.
     */
    @JvmField var overlayView: ImageEngine? = null

    /**
     * Stays null until the first comments sheet is built; updateCommentStatus appends posted
     * comments to whichever adapter was built last.
     */
    var commentsAdapter: CommentsAdapter? = null
    lateinit var likesAdapter: FollowUnfollowAdapter
    /**
     * The post whose comments were requested most recently, exposed to Java as a plain field.
     */
    @JvmField var createPostResponse: CreatePostResponse? = null
    @JvmField var networkUserResponse: NetworkUserResponse? = null
    /**
     * Backing list handed to FeedAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    var posts = mutableListOf<CreatePostResponse>()
    /**
     * Carries the id of the user just followed or unfollowed from onFollow or onUnfollow to the
     * matching result handler; onCreate's local userId shadows it and never writes it.
     */
    var userId: String?=null
    /**
     * Initialized only by a non-empty likes result, and renderFollowStatus and
     * renderUnfollowStatus dismiss it on success, so a likes sheet must have been shown first.
     */
    lateinit var likesDialog: BottomSheetDialog
    var feedAdapter: FeedAdapter?=null
    /**
     * Lazy, so the injected factory is read only on first use, inside onCreate after
     * super.onCreate has run Dagger injection; all three view models are scoped to this activity.
     */
    private val postProfileViewModel: PostProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(PostProfileViewModel::class.java)
    }
    private val createPostViewModel: CreatePostViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(CreatePostViewModel::class.java)
    }
    private val networkViewModel: NetworkViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(NetworkViewModel::class.java)
    }
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_profile)

        // Local id from the launching intent; it may be absent when the screen is opened from a
        // dynamic link instead.
        val userId = intent.getStringExtra("UserId")
        val letterSize = SessionStore.dpToPx(applicationContext, 20)
        tileProvider = LetterTileProvider(applicationContext, letterSize)

        postProfileViewModel.userProfileLiveData.observe(this, Observer { response->
            renderProfile(response.status,response.data,response.message)
        })

        postProfileViewModel.userPostsLiveData.observe(this, Observer { response->
            renderPosts(response.status,response.data,response.message)
        })

        postProfileViewModel.postLikesLiveData.observe(this, Observer { response->
            showLikesDialog(response.status,response.data,response.message)
        })

        createPostViewModel.getCommentsLiveData().observe(this, Observer { response->
            if(response!=null) {
                showCommentsDialog(response.status, response.data, response.message)
            }
        })

        createPostViewModel.getCommentLiveData().observe(this, Observer { response->
            updateCommentStatus(response.status, response.data, response.message)
        })

        networkViewModel.follow.observe(this, Observer { response->
            renderFollowStatus(response.status, response.data, response.message)
        })

        networkViewModel.baseResponse.observe(this, Observer { response->
            renderUnfollowStatus(response.status, response.data, response.message)
        })

        // The signed-in user, sent as the author of the comments written here.
        createPostViewModel.getNetworkUserLiveData().observe(this, Observer { response->
            networkUserResponse = response.data
        })
        // Fetches the signed-in user up front so networkUserResponse is ready before any comment
        // is written.
        createPostViewModel.loadNetworkUser()

        // Without the extra, only the dynamic-link path below loads anything; when both are
        // present, both loads run.
        if (userId != null) {
            postProfileViewModel.loadUserProfile(userId)
            postProfileViewModel.loadUserPosts(userId)
        }

        // Resolves the link this activity may have been opened with; on success the link must
        // carry a userId query parameter, because id!! throws when it is missing.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnCompleteListener {task->
                if (task.isSuccessful && task.result != null && task.result!!.link != null){
                    val link = task.result!!.link
                    var id = link!!.getQueryParameter("userId")
                    postProfileViewModel.loadUserProfile(id!!)
                    postProfileViewModel.loadUserPosts(id)
                }

            }

        findViewById<ImageView>(R.id.post_iv_back).setOnClickListener {
            finish()
        }

    }

    /**
     * Hides the spinner and toasts the server message, falling back to the generic string when msg
     * is null.
     */
    private fun showError(msg: String?) {
        findViewById<ProgressBar>(R.id.post_progress).visibility = View.GONE
        Toast.makeText(applicationContext, msg ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    private fun showLoading() {
        findViewById<ProgressBar>(R.id.post_progress).visibility = View.VISIBLE
        Timber.d("-----loading-----")
    }

    /**
     * Fills the header from the profile; null data or a null user leaves the views as they are.
     */
    private fun renderProfile(status: Status, data: UserProfileResponse?, msg: String?) {
        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                findViewById<ProgressBar>(R.id.post_progress).visibility = View.GONE
                if (data != null) {
                    val profileInfo = data.user
                    if (profileInfo != null) {
                        findViewById<TextView>(R.id.post_tv_name).text = profileInfo.name
                        // For example, city "Pune" and country "India" give "Pune ,  India".
                        findViewById<TextView>(R.id.post_tv_address).text =
                            profileInfo.address?.city + " ,  "+ profileInfo.address?.country
                        // A strength value of 72 sets the bar's progress to 72 and the label to
                        // "72 %"; a null strength or value leaves both untouched.
                        profileInfo.profileStrength?.let {
                            it.strengthValue?.let { value->
                                findViewById<ProgressBar>(R.id.post_progressBar).progress = value.toInt()
                                findViewById<TextView>(R.id.post_tv_strength_value).text = "$value %"
                            }
                        }
                        // The profile carries no picture, so the viewed user's letter tile is drawn;
                        // the signed-in user's stored picture is not theirs.
                        val name = profileInfo.name
                        // An empty key stands in when the name is null, so the tile call always
                        // gets a non-null key.
                        val tileKey = profileInfo.name?:""
                        // Draws a 100dp by 100dp square tile, which the circular view then crops.
                        val bitmap = tileProvider.createLetterTile(name ,tileKey,SessionStore.dpToPx(applicationContext,100),SessionStore.dpToPx(applicationContext,100))
                        findViewById<CircleImageView>(R.id.post_iv_profile_pic).setImageBitmap(bitmap)
                    }
                }
            }
            Status.ERROR -> {
                showError(msg)
            }
        }
    }

    /**
     * SUCCESS expects both the response and its content to be non-null; an empty content list
     * keeps the previously shown posts and adapter.
     */
    private fun renderPosts(status: Status, userPostResponse:UserPostResponse?, msg: String?) {
        when (status) {
            Status.LOADING -> {
                showLoading()

            }
            Status.SUCCESS -> {
                userPostResponse!!.apply {
                    val items = content!!
                    if(items.isNotEmpty()){
                        // Clearing and refilling the shared list before building a fresh adapter
                        // means the new adapter and the posts field point at the same list.
                        posts.clear()
                        posts.addAll(items)
                        feedAdapter = FeedAdapter(this@PostProfileActivity, posts)
                        feedAdapter?.itemListener = this@PostProfileActivity
                        findViewById<RecyclerView>(R.id.post_user_feed).adapter = feedAdapter

                    }
                }
            }
            Status.ERROR -> {
                showError(msg)
            }
        }
    }

    /**
     * Opens a new full-screen likes sheet on each non-empty result, replacing likesDialog and
     * likesAdapter; an empty list opens nothing.
     */
    private fun showLikesDialog(status: Status, data: List<CreatePostResponse>?, msg: String?) {
        when (status) {
            Status.LOADING -> {
                showLoading()

            }
            Status.SUCCESS -> {
                findViewById<ProgressBar>(R.id.post_progress).visibility = View.GONE

                if(!data!!.isEmpty()){
                    likesDialog = BottomSheetDialog(this, 0)
                    likesDialog.setContentView(R.layout.post_like_layout)
                    likesDialog.setCancelable(false)
                    // Calling setCanceledOnTouchOutside(true) after setCancelable(false) makes the
                    // sheet cancelable again, so an outside touch closes it.
                    likesDialog.setCanceledOnTouchOutside(true)
                    likesDialog.show()
                    likesDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // Passing this activity as the listener routes the list's follow and unfollow
                    // buttons to onFollow and onUnfollow.
                    likesAdapter = FollowUnfollowAdapter(applicationContext, data, this@PostProfileActivity,preferenceHelper)
                    likesDialog.findViewById<RecyclerView>(R.id.like_list)!!.adapter = likesAdapter

                }
            }
            Status.ERROR -> {
                showError(msg)
            }
        }
    }

    /**
     * The comments this request loads come back through getCommentsLiveData and open the sheet in
     * showCommentsDialog.
     */
    override fun onPostDetailsRequested(createPostResponse: CreatePostResponse) {
        this.createPostResponse = createPostResponse
        createPostViewModel.loadComments(createPostResponse.id.toLong(), 0)
    }

    /**
     * The likers this request loads come back through postLikesLiveData and are shown by
     * showLikesDialog.
     */
    override fun onLikesClicked(id: Long) {
        postProfileViewModel.loadPostLikes(id)
    }

    /**
     * Stores the target id for renderFollowStatus, then builds the follow request from the listed
     * user's fields, with empty strings and 0 in several slots.
     */
    override fun onFollow(networkUserResponse: NetworkUserResponse) {
        userId = networkUserResponse.userId
        networkViewModel.followUser(FollowRequestModel(true,true,
            FollowUser(networkUserResponse.userId,
                networkUserResponse.userName,
                networkUserResponse.contactNumber,
                networkUserResponse.email,
                networkUserResponse.followersCount,
                networkUserResponse.followingCount,
                networkUserResponse.hashtags,
                true, networkUserResponse.location,
                "",
                networkUserResponse.openFollow,
                networkUserResponse.openMessage,
                networkUserResponse.openProfile,
                networkUserResponse.profilePhotoUrl,
                "", 0),
            UserRequest(networkUserResponse.followersCount,networkUserResponse.followingCount,networkUserResponse.userId,true,networkUserResponse.userName,networkUserResponse.profilePhotoUrl,0)))
    }

    /**
     * Stores the target id so renderUnfollowStatus can mark that user in the likes list.
     */
    override fun onUnfollow(networkUserResponse: NetworkUserResponse) {
        userId = networkUserResponse.userId
        networkViewModel.unfollowUser(networkUserResponse.userId)
    }

    /**
     * Opens a single-image viewer for the tapped picture; imageUrl must be non-null and the view
     * must yield a bitmap, because both are force-unwrapped.
     */
    override fun onImageClicked(imageUrl: String?, title: String?, imageView: SimpleDraweeView?) {
        val images = ArrayList<String>()
        images.add(imageUrl!!)
        val imagePickerBuilder = ImagePicker.Builder(this@PostProfileActivity, images)
        imagePickerBuilder.limit = 0
        imagePickerBuilder.isSingleSelection = true
        imagePickerBuilder.isStatusbar = true
        imagePickerBuilder.shouldShareOptionVisible = true
        overlayView = ImageEngine(applicationContext)
        imagePickerBuilder.imageEngine = overlayView
        // The share callback gets a Uri for the bitmap captured from the on-screen view as well as
        // the remote URL.
        val bitmap = ImageUtils.getBitmapFromView(imageView)
        val imageUri = ImageUtils.getImageUri(applicationContext, bitmap!!)
        imagePickerBuilder.shareCallback = PostShareCallback(this,imageUrl,title,false,imageUri)
        // Each channel is drawn from 0 to 155, so the backdrop is an opaque colour no brighter
        // than argb(255, 155, 155, 155).
        val r = Random()
        val red = r.nextInt(156)
        val green = r.nextInt(156)
        val blue = r.nextInt(156)
        imagePickerBuilder.bgColor = Color.argb(255, red ,green ,blue)
        imagePickerBuilder.start()

    }

    /**
     * Appends a successfully posted comment to the open sheet's adapter; a null status is ignored,
     * and so is a null adapter.
     */
    private fun updateCommentStatus(status: Status?, data: CommentRequest?, msg: String?) {
        status?.let {
            when(it) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    findViewById<ProgressBar>(R.id.post_progress).visibility = View.GONE

                    data?.apply {
                        commentsAdapter?.addComment(this)
                    }

                }
                Status.ERROR -> {
                    showError(msg)
                }
            }
        }
    }

    /**
     * Builds a full-screen comments sheet on each successful load; unlike the likes sheet, it
     * opens even for an empty list, but not for a null one.
     */
    private fun showCommentsDialog(status: Status, comments: List<CommentRequest>?, msg: String?) {
        when (status) {
            Status.LOADING -> {
                showLoading()

            }
            Status.SUCCESS -> {
                findViewById<ProgressBar>(R.id.post_progress).visibility = View.GONE
                comments?.let {
                    // The cast needs the list from the view model to be mutable, because the
                    // adapter's addComment inserts new comments into it.
                    var dialogComments = comments as MutableList<CommentRequest>
                    // The same setCancelable and setCanceledOnTouchOutside order as the likes
                    // sheet lets an outside touch close this sheet, and the close icon dismisses
                    // it too.
                    val commentsDialog = BottomSheetDialog(this, 0)
                    commentsDialog.setContentView(R.layout.comment_layout)
                    commentsDialog.setCancelable(false)
                    commentsDialog.setCanceledOnTouchOutside(true)
                    commentsDialog.show()
                    commentsDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    commentsDialog.findViewById<ImageView>(R.id.close_popup)!!.setOnClickListener(
                        DialogDismissListener(commentsDialog)
                    )

                    val manager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false)
                    commentsDialog.findViewById<RecyclerView>(R.id.comments_rv)!!.layoutManager = (manager)
                    commentsAdapter = CommentsAdapter(this, dialogComments)
                    commentsDialog.findViewById<RecyclerView>(R.id.comments_rv)!!.adapter = (commentsAdapter)
                    // Shows the signed-in user's stored picture beside the comment box when the
                    // stored URL string is not empty.
                    if(!preferenceHelper.getUserPicUrl().toString().isNullOrEmpty()){
                        Glide.with(this)
                            .load(preferenceHelper.getUserPicUrl()).into(commentsDialog.findViewById<CircleImageView>(R.id.comment_user_pic)!!)
                    }

                    // The send listener posts through the view model from createPostModelOf, and
                    // its result reaches updateCommentStatus.
                    commentsDialog.findViewById<TextView>(R.id.send_comment_msg)!!.setOnClickListener(
                        PostCommentClickListener(this, commentsDialog)
                    )
                }
            }
            Status.ERROR -> {
                showError(msg)
            }
        }

    }

    /**
     * On success, marks userId as followed in the likes list when the response has data, then
     * closes the likes sheet either way.
     */
    private fun renderFollowStatus(status: Status, data:FollowResponse?, msg: String?) {
        when (status) {
            Status.LOADING -> {
                showLoading()
            }
            Status.SUCCESS -> {
                findViewById<ProgressBar>(R.id.post_progress).visibility = View.GONE

                userId?.apply {
                    if (data != null) {
                        likesAdapter.followUser(this)
                    }
                }
                likesDialog.dismiss()

            }
            Status.ERROR -> {
                showError(msg)
            }
        }
    }

    /**
     * Mirrors renderFollowStatus for unfollow: on success it marks the user in the likes list only
     * when data is present, and always closes the sheet.
     */
    private fun renderUnfollowStatus(status: Status, data: BaseResponse?, msg: String?) {
        when (status) {
            Status.LOADING -> {
                showLoading()

            }
            Status.SUCCESS -> {
                findViewById<ProgressBar>(R.id.post_progress).visibility = View.GONE

                userId?.apply {
                    if (data != null) {
                        likesAdapter.unfollowUser(this)
                    }
                }
                likesDialog.dismiss()
            }
            Status.ERROR -> {
                showError(msg)
            }
        }
    }

    /**
     * Builds a short dynamic link for the given id and hands "Check out this post: <link>" to the
     * system share chooser; the spinner stays up until the task finishes, whether or not it
     * succeeds.
     */
    override fun onShareClicked(userId: String) {
        showLoading()

        val task = DynamicLinkUtil.buildPostLink(userId)

        task.addOnCompleteListener(OnCompleteListener { taskResult ->
                    if (taskResult.isSuccessful){
                        val shortLink = taskResult.result!!.shortLink
                        val shareText = "Check out this post: $shortLink"
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, shareText)
                            type = "text/plain"
                        }
                        startActivity(sendIntent)
                    }
                    else {
                        // A failed link build is only logged; no share sheet opens.
                        Timber.d(taskResult.exception)
                    }
            findViewById<ProgressBar>(R.id.post_progress).visibility = View.GONE
        })

    }

    override fun onUserClicked(userId: String) {
        // Clicking a user does nothing on this screen.
    }

    /**
     * Sends the like toggle straight to the view model; this activity registers no observer for
     * its result.
     */
    override fun onLikeToggled(id: Long) {
        createPostViewModel.likePost(id)
    }

    /**
     * Hands Java code the same activity-scoped view model whose comment LiveData this activity
     * observes, so comments posted through it reach updateCommentStatus.
     */
    companion object {
        /**
         * The comment click listener (Java) posts the typed comment through this view model.
         */
        @JvmStatic
        fun createPostModelOf(activity: PostProfileActivity): CreatePostViewModel = activity.createPostViewModel
    }
}
