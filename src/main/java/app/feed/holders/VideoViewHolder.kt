/*
 * Renders one video post of a feed as a RecyclerView row and plays its video inline as a Toro
 * player. The adapter calls bind with a CreatePostResponse. bind fills the texts, avatar and like
 * state, and attaches one PostClickListener per tappable view, each carrying an action code that
 * it routes to FeedItemListener. The Toro Container then drives playback through initialize, play,
 * pause and release. These share the lazily created ExoPlayerViewHelper and the videoUri that bind
 * stored, so bind has to run before initialize for the helper to get the post's video.
 */
package app.feed.holders

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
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
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import im.ene.toro.ToroPlayer
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.exoplayer.ToroExo
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import org.app.batterydukan.App
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.Feed.PlayerActivity
import org.app.batterydukan.ui.model.CreatePostResponse
import org.app.batterydukan.ui.model.Hashtags

/**
 * Inflates feeds_item without attaching it, since RecyclerView attaches the row itself. context
 * supplies strings, colours and the Glide and Toro lookups.
 */
class VideoViewHolder(inflater: LayoutInflater, parent : ViewGroup, private val context: Context, val listener : FeedItemListener) : PostViewHolder(inflater.inflate(R.layout.feeds_item, parent, false)), ToroPlayer{

    /**
     * Looked up on first use, then cached for later binds.
     */
    private val playerFrame: AspectRatioFrameLayout by lazy { itemView.findViewById<View>(R.id.aspect_frame) as AspectRatioFrameLayout }
    var nameView : TextView = itemView.findViewById(R.id.name_tv)
    var dateView : TextView = itemView.findViewById(R.id.date_tv)
    var contentView : TextView = itemView.findViewById(R.id.content_tv)
    var likeView : TextView = itemView.findViewById(R.id.like_tv)
    var commentView : TextView = itemView.findViewById(R.id.comment_tv)
    var shareView : TextView = itemView.findViewById(R.id.share_tv)
    var postedImageView : SimpleDraweeView = itemView.findViewById(R.id.iv_posted_image)
    var userImageView : ImageView = itemView.findViewById(R.id.userimg_iv)
    var playButton : ImageView = itemView.findViewById(R.id.iv_play_btn)
    var likeIcon : ImageView = itemView.findViewById(R.id.like_iv)
    var commentIcon : ImageView = itemView.findViewById(R.id.comment_iv)
    var shareIcon : ImageView = itemView.findViewById(R.id.share_iv)
    var hashtagsView : TextView = itemView.findViewById(R.id.ll_hashTag)
    var likeCountView : TextView = itemView.findViewById(R.id.like_count)
    var commentCountView : TextView = itemView.findViewById(R.id.comment_count)
    var likesLabel : TextView = itemView.findViewById(R.id.textView90)
    var commentsLabel : TextView = itemView.findViewById(R.id.textView92)
    /**
     * Same view id as likeView. The liked and unliked text colour, both in bind and in
     * PostClickListener, goes through this reference.
     */
    var likeLabel : TextView = itemView.findViewById(R.id.like_tv)


    val videoView: PlayerView = itemView.findViewById(R.id.video_view)
    lateinit var tileProvider : LetterTileProvider
    // Player
    private var helper: ExoPlayerViewHelper? = null
    /**
     * Set by bind and read when initialize builds the helper. A post with no videoUrl leaves the
     * earlier value unchanged.
     */
    private var videoUri: Uri? = null

    /**
     * Kept so release can detach the same listener that initialize attached.
     */
    private var playerListener: ToroPlayer.EventListener? = null

    /**
     * Any object other than a CreatePostResponse is ignored, and the row keeps whatever it showed
     * before.
     */
    override fun bind(obj: Any?) {

        if (obj is CreatePostResponse) {

            // Puts the row in video mode, showing the player and hiding the still image, before
            // any playback starts.
            playButton.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            postedImageView.visibility = View.INVISIBLE
            playerFrame.visibility = View.VISIBLE

            val item: CreatePostResponse = obj

            if (item.videoUrl != null) {
                videoUri = Uri.parse(item.videoUrl)
            }

            nameView.text = item.user?.userName

            // createDate must not be null, and the !! throws otherwise. A value with month 03 and
            // day 05 comes out as "05 Mar" followed by the year, with the month name taken from
            // the default locale.
            val dateStr: String = item.createDate!!
            var formatted: String = dateStr
            try {
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(dateStr)

                formatted = date.let { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(it) }
            } catch (e: Exception) {
                // an unparsable date is shown as received
            }

            dateView.text = formatted
            contentView.text = item.title
            likeCountView.text = item.likeCount.toString()
            commentCountView.text = item.commentCount.toString()

            // Both the share icon and the share text pass the author's user id, just under
            // different action codes.
            shareIcon.setOnClickListener(PostClickListener(1, this, obj))
            shareView.setOnClickListener(PostClickListener(2, this, obj))

            val list: List<Hashtags>? = item.hashtags
            // A null or empty list hides the tags. Each tag gets a " #" prefix, so tags a and b show
            // as " #a #b".
            if (list.isNullOrEmpty()) {
                hashtagsView.visibility = View.GONE
            } else {
                hashtagsView.visibility = View.VISIBLE
                var totalHashTags : String? = null
                if (list != null) {
                    for (hashTag : Hashtags in list) {
                        totalHashTags = StringBuilder().append(totalHashTags?:"").append(" #"+hashTag.hashtag).toString()
                        // The text is set on every pass, so after the last tag it holds the full
                        // joined string.
                        hashtagsView.text = totalHashTags
                    }
                }
            }

            // Only a count of exactly one gets the singular label. Zero and every other count get
            // the plural.
            if (item.likeCount == 1) likesLabel.text = context.getString(R.string.like) else likesLabel.text = context.getString(R.string.likes)

            // The liked flag picks the icon and the label colour. PostClickListener code 3 flips
            // the same pair when tapped.
            if (item.liked) {
                likeIcon.setImageResource(R.drawable.ic_liked)
                likeLabel.setTextColor(ContextCompat.getColor(context!!, R.color.bottom_nav_active_icon))
            } else {
                likeIcon.setImageResource(R.drawable.ic_like)
                likeLabel.setTextColor(ContextCompat.getColor(context!!, R.color.defaultTextColor))
            }

            likeIcon.setOnClickListener(PostClickListener(3, this, obj))
            likeCountView.setOnClickListener(PostClickListener(4, this, obj))
            likesLabel.setOnClickListener(PostClickListener(5, this, obj))
            commentCountView.setOnClickListener(PostClickListener(6, this, obj))
            commentsLabel.setOnClickListener(PostClickListener(7, this, obj))
            commentIcon.setOnClickListener(PostClickListener(8, this, obj))
            commentView.setOnClickListener(PostClickListener(0, this, obj))
            userImageView.setOnClickListener(PostClickListener(9, this, obj))
            videoView.setOnClickListener(PostClickListener(10, this, obj))

            // A new tile provider, sized from 28 dp, is made on every bind. The tile bitmap it
            // draws is 100 dp square.
            tileProvider = LetterTileProvider(context, SessionStore.dpToPx(context, 28))

            // Same fallback as in the comments list: a null or empty photo URL gets a letter tile
            // from the user name.
            if (item.user?.profilePhotoUrl == null || item.user?.profilePhotoUrl!!.isEmpty()) {

                val bitmap : Bitmap = tileProvider.createLetterTile(item.user?.userName, item.user?.userName?:"", SessionStore.dpToPx(context, 100), SessionStore.dpToPx(context, 100))

                userImageView!!.setImageBitmap(bitmap)
            } else {
                Glide.with(context).load(item.user?.profilePhotoUrl).into(userImageView);
            }
        }
    }

    override fun getPlayerView(): View = videoView

    /**
     * The Container calls this when the row comes into view: the helper plays videoUri in
     * videoView with a player of the app-wide config, from the saved position.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        // The helper is created only once until release clears it, and later calls reuse it with
        // the new playback info. App.playerConfig must be set, or the !! throws. The logger is
        // stored so release can remove it.
        if (helper == null) {
            helper = ExoPlayerViewHelper(this, videoUri, ToroExo.with(context).getCreator(App.playerConfig!!))
            playerListener = VideoPlayerLogger().also { helper!!.addPlayerEventListener(it) }
        }
        helper!!.initialize(container, playbackInfo)
    }

    /**
     * Calling pause before initialize, or after release, does nothing.
     */
    override fun pause() {
        helper?.pause()
    }

    public override fun play() {

        // helper must be set before play is called. The !! below throws when it is null.
        val currentHelper: ExoPlayerViewHelper? = helper
        // prepare the helper's playable and start it
        currentHelper!!.play()
    }

    public override fun isPlaying(): Boolean {

        // Reports false when no helper exists, for example before initialize or after release.
        return helper?.isPlaying ?: false
    }

    public override fun getCurrentPlaybackInfo(): PlaybackInfo {
        val currentHelper = helper
        return if (currentHelper != null) {
            // copy of the latest playback info
            currentHelper.latestPlaybackInfo
        } else {
            // Without a helper a fresh PlaybackInfo is returned, so the Container gets a default
            // position rather than null.
            PlaybackInfo()
        }
    }

    public override fun release() {

        // The listener is removed before the helper is released, and the field is cleared so a
        // second release skips this block.
        playerListener?.also{
            helper?.removePlayerEventListener(it)
            playerListener = null
        }

        helper?.release()
        // Clearing the helper makes the next initialize build a new one with the current videoUri.
        helper = null
    }

    /**
     * Action codes: 0, 6, 7 and 8 open post details; 1 and 2 send the author's user id; 3 toggles
     * the like; 4 and 5 send the post id; 9 opens the author (onUserClicked); 10 plays the video full
     * screen.
     */
    class PostClickListener(val action : Int, val holder : VideoViewHolder, val post : CreatePostResponse) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Codes outside 0 to 10 match no branch and the tap does nothing.
            when (action) {

                0 -> holder.listener.onPostDetailsRequested(post)
                1 -> holder.listener.onShareClicked(post.user!!.userId)
                2 -> holder.listener.onShareClicked(post.user!!.userId)
                3 -> {
                    // The listener gets the post id in both directions, and the post and views
                    // update at once in this holder. On unlike the count is kept from going below
                    // zero, so a count of 0 stays 0.
                    if (post.liked) {

                        holder.listener.onLikeToggled(post.id.toLong())
                        post.liked = false
                        if (post.likeCount != 0) post.likeCount = post.likeCount - 1

                        holder.likeIcon.setImageResource(R.drawable.ic_like)
                        holder.likeLabel.setTextColor(ContextCompat.getColor(holder.context!!, R.color.defaultTextColor))
                        holder.likeCountView.text = post.likeCount.toString()
                    } else {

                        holder.listener.onLikeToggled(post.id.toLong())
                        post.liked = true
                        post.likeCount = post.likeCount + 1

                        holder.likeIcon.setImageResource(R.drawable.ic_liked)
                        holder.likeLabel.setTextColor(ContextCompat.getColor(holder.context!!, R.color.bottom_nav_active_icon))
                        holder.likeCountView.text = post.likeCount.toString()
                    }

                    // The label is recomputed from the new count, so unliking a post with 2 likes
                    // drops it to 1 and shows the singular.
                    if (post.likeCount == 1) holder.likesLabel.text = holder.context.getString(R.string.like) else holder.likesLabel.text =
                        holder.context.getString(R.string.likes)
                }

                4 -> holder.listener.onLikesClicked(post.id.toLong())
                5 -> holder.listener.onLikesClicked(post.id.toLong())
                6 -> holder.listener.onPostDetailsRequested(post)
                7 -> holder.listener.onPostDetailsRequested(post)
                8 -> holder.listener.onPostDetailsRequested(post)
                9 -> holder.listener.onUserClicked(post.user!!.userId)
                // The video URL goes to PlayerActivity as the extra "videoUrl" and may be null.
                10 -> holder.context.startActivity(Intent(holder.context, PlayerActivity::class.java).putExtra("videoUrl", post.videoUrl))

            }
        }
    }

    companion object {
        /**
         * Matches one or more digits, a dot, then one or more digits, as in "3.14". FLOAT_PATTERN
         * compiles it once for the class.
         */
        private const val FLOAT_REGEX = "(\\d)+\\.(\\d+)"
        val FLOAT_PATTERN: Pattern = Pattern.compile(FLOAT_REGEX)
    }
}
