package app.follow

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.app.batterydukan.R.id as ViewIds

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Same lookups as UserViewHolder; any layout bound here must carry all four ids with matching view
 * types, or construction throws.
 */
class PersonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    
    @JvmField val nameTextView = view.findViewById<View>(ViewIds.name_textview) as TextView
    @JvmField val positionTextView = view.findViewById<View>(ViewIds.position_textview) as TextView
    @JvmField val propicImageView = view.findViewById<View>(ViewIds.propic_imageview) as CircleImageView
    @JvmField val followButton = view.findViewById<View>(ViewIds.follow_button) as TextView
}
