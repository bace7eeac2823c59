/*
 * Fills one feed row from a CreatePostResponse: it hides the media views, then sets the name,
 * formatted date, title, counts, hashtags, like state, avatar and posted image, and attaches click
 * listeners. Each listener is a FeedItemClickListener that holds an integer action code, this
 * holder and the post. Its onClick casts them back and routes the code to a FeedItemListener
 * callback. The like toggle (action 7) changes the post object itself and updates the row's views
 * in place, so a later bind of the same post shows the toggled state. bind must run before any
 * click, because it sets every listener and assigns tileProvider.
 */
package app.feed.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.helpers.LetterTileProvider
import app.helpers.SessionStore
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.exoplayer2.ui.PlayerView
import java.text.SimpleDateFormat
import java.util.Locale
import org.app.batterydukan.R
import org.app.batterydukan.ui.model.CreatePostResponse

class FeedViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val context: Context,
    val listener: FeedItemListener
) : PostViewHolder(inflater.inflate(R.layout.feeds_item, parent, false)) {

    /**
     * These three fields are written only by action 3 in onClick, just before onImageClicked, so
     * they hold the last clicked image's values, not the values from the last bind.
     */
    private var pendingImageView: SimpleDraweeView? = null
    private var imageUrl: String? = null
    private var title: String? = null

    private val nameTextView = itemView.findViewById(R.id.name_tv) as TextView
    private val dateTextView = itemView.findViewById(R.id.date_tv) as TextView
    private val contentTextView = itemView.findViewById(R.id.content_tv) as TextView
    private val likeTextView = itemView.findViewById(R.id.like_tv) as TextView
    private val commentTextView = itemView.findViewById(R.id.comment_tv) as TextView
    private val shareTextView = itemView.findViewById(R.id.share_tv) as TextView
    private val postedImageView = itemView.findViewById(R.id.iv_posted_image) as SimpleDraweeView
    private val userImageView = itemView.findViewById(R.id.userimg_iv) as ImageView
    private val playButton = itemView.findViewById(R.id.iv_play_btn) as ImageView
    private val likeIcon = itemView.findViewById(R.id.like_iv) as ImageView
    /**
     * This looks up the same id as likeTextView, so both fields point to the same view; the colour
     * set here lands on the view that gets action 2.
     */
    private val likeStatusTextView = itemView.findViewById(R.id.like_tv) as TextView
    private val commentIcon = itemView.findViewById(R.id.comment_iv) as ImageView
    private val shareIcon = itemView.findViewById(R.id.share_iv) as ImageView
    private val hashtagsTextView = itemView.findViewById(R.id.ll_hashTag) as TextView
    private val videoView = itemView.findViewById(R.id.video_view) as PlayerView

    private val likeCountTextView = itemView.findViewById(R.id.like_count) as TextView
    private val commentCountTextView = itemView.findViewById(R.id.comment_count) as TextView
    private val likesLabel = itemView.findViewById(R.id.textView90) as TextView
    private val commentsLabel = itemView.findViewById(R.id.textView92) as TextView

    /**
     * Reassigned on every bind, so it is always initialised before the avatar code reads it.
     */
    private lateinit var tileProvider: LetterTileProvider

    /**
     * Any post that is not a CreatePostResponse is ignored, and the row keeps whatever an earlier
     * bind put there.
     */
    override fun bind(post: Any) {
        if (post is CreatePostResponse) {
            // Holders are recycled, so media views start hidden; only the image-only branch below
            // shows postedImageView again, and the play button and video view stay hidden.
            playButton.visibility = View.GONE
            videoView.visibility = View.GONE
            postedImageView.visibility = View.GONE

            // Set the user's name
            nameTextView.text = post.user?.userName

            // Format and set the post date
            var postDate = post.createDate!!
            // A null createDate throws at the line above. After parsing, the same formatter
            // switches to "dd MMM yyyy" in the default locale; if parsing throws, the raw string
            // is shown unchanged.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            try {
                val date = inputFormat.parse(postDate)
                inputFormat.applyPattern("dd MMM yyyy")
                postDate = inputFormat.format(date)
            } catch (e: Exception) {
                // keep the raw date string if it cannot be parsed
            }
            dateTextView.text = postDate

            // Set the post title, sent as plain text
            val decodedTitle = post.title
            contentTextView.text = decodedTitle

            // Set like and comment counts
            likeCountTextView.text = post.likeCount.toString()
            commentCountTextView.text = post.commentCount.toString()

            // Set click listeners for user image and share views
            userImageView.setOnClickListener(FeedItemClickListener(4, this, post))
            shareIcon.setOnClickListener(FeedItemClickListener(5, this, post))
            shareTextView.setOnClickListener(FeedItemClickListener(6, this, post))

            // Set hashtags; a post without any, null or empty, hides the view
            if (post.hashtags.isNullOrEmpty()) {
                hashtagsTextView.visibility = View.GONE
            } else {
                hashtagsTextView.visibility = View.VISIBLE
                // Tags are joined with a leading space, so tags "a" and "b" give " #a #b". The
                // text is reset on each pass, and the last pass leaves the full string.
                var hashtagText = ""
                post.hashtags?.forEach { hashtag ->
                    hashtagText = hashtagText + " #${hashtag.hashtag}"
                    hashtagsTextView.text = hashtagText
                }
            }

            // Set like status and colors
            if (post.liked) {
                likeIcon.setImageResource(R.drawable.ic_liked)
                likeStatusTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.bottom_nav_active_icon
                    )
                )
            } else {
                likeIcon.setImageResource(R.drawable.ic_like)
                likeStatusTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.defaultTextColor
                    )
                )
            }

            // Set labels for likes and comments count
            if (post.likeCount == 1) {
                likesLabel.text = context.getString(R.string.like)
            } else {
                likesLabel.text = context.getString(R.string.likes)
            }

            if (post.commentCount == 1) {
                commentsLabel.text = context.getString(R.string.comment)
            } else {
                commentsLabel.text = context.getString(R.string.comments)
            }

            // Set click listeners for like and comment actions
            likeIcon.setOnClickListener(FeedItemClickListener(7, this, post))
            likeCountTextView.setOnClickListener(FeedItemClickListener(8, this, post))
            likesLabel.setOnClickListener(FeedItemClickListener(9, this, post))
            commentCountTextView.setOnClickListener(FeedItemClickListener(10, this, post))
            commentsLabel.setOnClickListener(FeedItemClickListener(11, this, post))
            commentIcon.setOnClickListener(FeedItemClickListener(0, this, post))
            commentTextView.setOnClickListener(FeedItemClickListener(1, this, post))

            // Set user profile image
            tileProvider =
                LetterTileProvider(context, SessionStore.dpToPx(context, 28))
            if (post.user?.profilePhotoUrl.isNullOrEmpty()) {
                val bitmap = tileProvider.createLetterTile(
                    post.user?.userName,
                    post.user?.userName ?: "",
                    SessionStore.dpToPx(context, 100),
                    SessionStore.dpToPx(context, 100)
                )
                userImageView.setImageBitmap(bitmap)
            } else {
                Glide.with(context).load(post.user?.profilePhotoUrl)
                    .into(userImageView)
            }

            // Set click listener for like text view
            likeTextView.setOnClickListener(FeedItemClickListener(2, this, post))

            // Set image and video visibility and load image if available
            val imageUrl = post.imageUrl
            val videoUrl = post.videoUrl
            // Both URLs empty hides the image; only an image URL shows it through Glide. When a
            // video URL is present, neither branch runs, and the media views stay hidden from the
            // reset at the top.
            if (imageUrl.isNullOrEmpty() && videoUrl.isNullOrEmpty()) {
                postedImageView.visibility = View.GONE
            } else if (imageUrl?.isNotEmpty() == true && videoUrl.isNullOrEmpty()) {
                postedImageView.visibility = View.VISIBLE
                playButton.visibility = View.GONE
                Glide.with(context).load(imageUrl).into(postedImageView)
            }

            // Set click listener for posted image
            postedImageView.setOnClickListener(FeedItemClickListener(3, this, post))
        }
    }

    /**
     * holder and post are typed Any but cast in onClick, so anything other than a FeedViewHolder
     * and a CreatePostResponse throws ClassCastException on click.
     */
    class FeedItemClickListener(
        private val action: Int,
        private val holder: Any,
        private val post: Any
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val viewHolder = holder as FeedViewHolder
            val feedData = post as CreatePostResponse

            // Codes 0, 1, 10 and 11 open post details, 2, 8 and 9 show likes, 3 opens the image, 4
            // opens the user, 5 and 6 share, and 7 toggles the like.
            when (action) {
                0, 1 -> viewHolder.listener.onPostDetailsRequested(feedData)
                2 -> viewHolder.listener.onLikesClicked(feedData.id.toLong())
                3 -> {
                    // The holder fields are filled first, so onImageClicked receives the clicked
                    // post's URL, title and image view.
                    viewHolder.pendingImageView = viewHolder.postedImageView
                    viewHolder.imageUrl = feedData.imageUrl
                    viewHolder.title = feedData.title
                    viewHolder.listener.onImageClicked(
                        viewHolder.imageUrl, viewHolder.title,
                        viewHolder.pendingImageView
                    )
                }
                // user!! throws a NullPointerException on click if the post has no user; the share
                // codes below do the same.
                4 -> viewHolder.listener.onUserClicked(feedData.user!!.userId)
                5, 6 -> viewHolder.listener.onShareClicked(feedData.user!!.userId)
                // Both branches call onLikeToggled with the post id first, then flip liked
                // locally. For example, liked with 3 likes becomes unliked with 2 and "likes";
                // unliked with 0 becomes liked with 1 and "like".
                7 -> {
                    if (feedData.liked) {
                        viewHolder.listener.onLikeToggled(feedData.id.toLong())
                        feedData.liked = false
                        // The guard keeps the count from going below zero when unliking a post
                        // whose count is already 0.
                        if (feedData.likeCount != 0) feedData.likeCount--
                        viewHolder.likeIcon.setImageResource(R.drawable.ic_like)
                        viewHolder.likeStatusTextView.setTextColor(
                            ContextCompat.getColor(
                                viewHolder.context, R.color.defaultTextColor
                            )
                        )
                        viewHolder.likeCountTextView.text = feedData.likeCount.toString()
                    } else {
                        viewHolder.listener.onLikeToggled(feedData.id.toLong())
                        feedData.liked = true
                        feedData.likeCount++
                        viewHolder.likeIcon.setImageResource(R.drawable.ic_liked)
                        viewHolder.likeStatusTextView.setTextColor(
                            ContextCompat.getColor(
                                viewHolder.context, R.color.bottom_nav_active_icon
                            )
                        )
                        viewHolder.likeCountTextView.text = feedData.likeCount.toString()
                    }

                    // Recomputed after the toggle with the same exactly-1 rule bind uses, so the
                    // label matches the new count.
                    viewHolder.likesLabel.text = if (feedData.likeCount == 1) {
                        viewHolder.context.getString(R.string.like)
                    } else {
                        viewHolder.context.getString(R.string.likes)
                    }
                }
                8, 9 -> viewHolder.listener.onLikesClicked(feedData.id.toLong())
                10, 11 -> viewHolder.listener.onPostDetailsRequested(feedData)
            }
        }
    }
}
