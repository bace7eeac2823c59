/*
 * Holds one person row's name, position, picture and follow-button views. It finds them by id
 * once, when the holder is built, so binding never searches the layout again.
 */
package app.follow

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.app.batterydukan.R

import de.hdodenhof.circleimageview.CircleImageView

class PersonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    
    /**
     * Each cast throws if the row layout lacks the id or the view has another type.
     */
    @JvmField val nameTextView = view.findViewById<View>(R.id.name_textview) as TextView
    @JvmField val positionTextView = view.findViewById<View>(R.id.position_textview) as TextView
    @JvmField val propicImageView = view.findViewById<View>(R.id.propic_imageview) as CircleImageView
    @JvmField val followButton = view.findViewById<View>(R.id.follow_button) as TextView
}
