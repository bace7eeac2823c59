/*
 * Caches a user card's picture, name, position and follow views once per holder, with @JvmField
 * exposing them as plain Java fields.
 */
package app.people.holders

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import org.app.batterydukan.R
import android.view.View

class UserCardViewHolder(view: View): RecyclerView.ViewHolder(view) {

    /**
     * The view is looked up as a CircleImageView but declared as an ImageView, so callers see only
     * ImageView members.
     */
    @JvmField val picImage: ImageView = view.findViewById<CircleImageView>(R.id.propic_imageview)
    @JvmField val nameView = view.findViewById(R.id.name_textview) as TextView
    @JvmField val positionView = view.findViewById(R.id.position_textview) as TextView
    @JvmField val followButton = view.findViewById(R.id.follow_button) as TextView

}
