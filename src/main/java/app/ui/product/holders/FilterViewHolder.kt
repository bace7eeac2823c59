/*
 * Caches one filter row's name text and remove icon, looked up once at creation so each bind
 * reuses them.
 */
package app.ui.product.holders

import org.app.batterydukan.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val filterName: TextView = itemView.findViewById(R.id.tv_filter_name)
    val removeIcon: ImageView = itemView.findViewById(R.id.iv_remove_filter)
}
