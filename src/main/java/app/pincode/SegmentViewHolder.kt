package app.pincode

import org.app.batterydukan.R.id as ViewIds
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One product type (segment) card of SegmentAdapter and ProductTypeAdapter: its type name.
 */
class SegmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val typeName: TextView = itemView.findViewById(ViewIds.tv_segment_name)
}
