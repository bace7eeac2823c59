package app.follow

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import org.app.batterydukan.R.id as ViewIds

/**
 * Caches the row's views once so rebinding skips findViewById.
 */
class FollowerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val nameTextView: TextView = view.findViewById(ViewIds.name_textview)
    val positionTextView: TextView = view.findViewById(ViewIds.position_textview)
    val profileImage: CircleImageView = view.findViewById(ViewIds.propic_imageview)
    @JvmField val followButton: TextView = view.findViewById(ViewIds.follow_button)
}
