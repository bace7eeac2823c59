/*
 * Holds one comment row's views for a RecyclerView adapter, looking up the avatar, name, text and
 * date once so that binding code can set them directly.
 */
package app.feed.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import org.app.batterydukan.R

class CommentViewHolder(view: View): RecyclerView.ViewHolder(view) {

        /**
         * Each cast throws while the holder is being built if the layout lacks the id or the id
         * names a different view type.
         */
        val userPic: CircleImageView = itemView.findViewById(R.id.user_pic) as CircleImageView
        var userName: TextView = itemView.findViewById(R.id.user_name) as TextView
        var userComment: TextView = itemView.findViewById(R.id.user_comment) as TextView
        var commentDate: TextView = itemView.findViewById(R.id.comment_date) as TextView


}
