/*
 * Caches one profile suggestion row's name, details, picture and follow-button views, found by id
 * once when the holder is built.
 */
package app.suggestions.user

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.app.batterydukan.R

import de.hdodenhof.circleimageview.CircleImageView

class ProfileUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @JvmField val nameTextView = view.findViewById<View>(R.id.tv_name) as TextView
    @JvmField val detailsTextView = view.findViewById<View>(R.id.details_tv) as TextView
    val userImageView = view.findViewById<View>(R.id.userimage_iv) as CircleImageView
    @JvmField val followButton = view.findViewById<View>(R.id.tv_follow_btn) as TextView
}
