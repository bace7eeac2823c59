package app.follow

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.app.batterydukan.R.id as ViewIds

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Holds the row views so they are looked up once per inflated view. Each cast fails at
 * construction if the layout lacks that id.
 */
class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    
    @JvmField val nameTextView = view.findViewById<View>(ViewIds.name_textview) as TextView
    @JvmField val positionTextView = view.findViewById<View>(ViewIds.position_textview) as TextView
    @JvmField val propicImageView = view.findViewById<View>(ViewIds.propic_imageview) as CircleImageView
    @JvmField val followButton = view.findViewById<View>(ViewIds.follow_button) as TextView
}
