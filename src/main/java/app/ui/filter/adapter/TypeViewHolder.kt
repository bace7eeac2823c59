/*
 * Caches a type row's name label and background layout, found once when the holder is built so
 * each rebind reuses them.
 */
package app.ui.filter.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.app.batterydukan.R

class TypeViewHolder (view: View) : RecyclerView.ViewHolder(view) {
    val typeName: TextView = itemView.findViewById(R.id.tv_type_name)
    val background: ConstraintLayout = itemView.findViewById(R.id.cl_bg)
}
