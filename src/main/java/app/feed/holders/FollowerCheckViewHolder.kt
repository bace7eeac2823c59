/*
 * Holds one follower row's checkbox, looked up once so that binding code can set it directly.
 */
package app.feed.holders

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import org.app.batterydukan.R
import android.view.View

class FollowerCheckViewHolder(view: View): RecyclerView.ViewHolder(view) {

    val checkBox: CheckBox = view.findViewById(R.id.cb_followers) as CheckBox

}
