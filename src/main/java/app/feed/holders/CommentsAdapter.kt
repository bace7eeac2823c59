/*
 * Shows a list of comments in a RecyclerView. Each row has the author's name, the comment text and
 * a reformatted creation date. It also shows either the author's photo, loaded by Glide, or a
 * generated letter tile. addComment puts a new comment at the top of the shared mutable list and
 * redraws every row.
 */
package app.feed.holders

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.helpers.LetterTileProvider
import app.helpers.SessionStore
import com.bumptech.glide.Glide
import org.app.batterydukan.R
import org.app.batterydukan.ui.model.CommentRequest

class CommentsAdapter(private val context: Context, private var commentList : MutableList<CommentRequest>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val monthNames = arrayListOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    lateinit var tileProvider: LetterTileProvider

    override fun getItemCount(): Int {
        return commentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder builds only CommentViewHolder rows, whatever
        // the view type.
        val commentViewHolder = holder as CommentViewHolder

        val commentRequest : CommentRequest = commentList[position]

        val chatUser = commentRequest.networkUserResponse

        commentViewHolder.userName.text = chatUser?.userName
        commentViewHolder.userComment.text = commentRequest.comment
        // createdDate must be non-null, and the !! throws otherwise. It must also have at least
        // three dash-separated parts, year first, or the indexing below fails.
        val dates: List<String> = commentRequest.createdDate!!.split("-")

        // A month part of "03" selects monthNames[2], "Mar". The day is the first two characters
        // of the third part, so any time text after the day is dropped, and the year follows after
        // " , ".
        commentViewHolder.commentDate.text = StringBuilder().append(monthNames[dates[1].toInt()-1]).append(" ").append(dates[2].substring(0,2)).append(" , ").append(dates[0]).toString()

        tileProvider = LetterTileProvider(context, SessionStore.dpToPx(context, 28))

        // A null or empty photo URL falls back to a letter tile built from the user name, using ""
        // when the name is null.
        if (chatUser?.profilePhotoUrl == null || chatUser?.profilePhotoUrl!!.isEmpty()) {

            val bitmap : Bitmap = tileProvider.createLetterTile(commentRequest.networkUserResponse?.userName, chatUser?.userName?:"", SessionStore.dpToPx(context, 100), SessionStore.dpToPx(context, 100))

            commentViewHolder.userPic.setImageBitmap(bitmap)
        } else {
            Glide.with(context).load(commentRequest.networkUserResponse?.profilePhotoUrl).into(commentViewHolder.userPic);
        }
    }

    fun addComment(commentRequest: CommentRequest) {
        // Index 0 puts the newest comment first, and notifyDataSetChanged rebinds every visible
        // row rather than animating one insert.
        commentList.add(0, commentRequest)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder(
            LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false)
        )
    }
}
