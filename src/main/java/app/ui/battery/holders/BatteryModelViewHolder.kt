/*
 * Caches one battery model row's name text and card layout, found once at creation so each rebind
 * reuses them without new lookups.
 */
package app.ui.battery.holders

import org.app.batterydukan.R
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class BatteryModelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val modelName: TextView = itemView.findViewById(R.id.tv_model_name)
    @JvmField val cardLayout: ConstraintLayout = itemView.findViewById(R.id.cl_battery_model)
}
