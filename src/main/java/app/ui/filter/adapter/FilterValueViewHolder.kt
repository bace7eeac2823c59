/*
 * Caches one filter-value row's checkbox, looked up once at creation so each rebind reuses it.
 */
package app.ui.filter.adapter

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import org.app.batterydukan.R

class FilterValueViewHolder (view: View) : RecyclerView.ViewHolder(view) {
    val checkBox:CheckBox = itemView.findViewById(R.id.cb_filter_value)
}
