/*
 * Caches a type row's name text and card layout at creation; only cardLayout is a plain Java
 * field, through @JvmField.
 */
package app.ui.filter.holders

import org.app.batterydukan.R
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class TypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val typeName: TextView = itemView.findViewById(R.id.tv_type_name)
    @JvmField val cardLayout: ConstraintLayout = itemView.findViewById(R.id.cl_card_bg)
}
