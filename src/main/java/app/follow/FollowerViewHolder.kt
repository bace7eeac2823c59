/*
 * Caches the views of one follower row (name, position, circular profile image and follow button),
 * found once by id. The @JvmField fields are read as plain fields from Java.
 */
package app.follow

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import org.app.batterydukan.R

class FollowerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val nameTextView: TextView = view.findViewById(R.id.name_textview)
    val positionTextView: TextView = view.findViewById(R.id.position_textview)
    val profileImage: CircleImageView = view.findViewById(R.id.propic_imageview)
    @JvmField val followButton: TextView = view.findViewById(R.id.follow_button)
}
