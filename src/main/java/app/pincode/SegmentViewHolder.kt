package app.pincode

import org.app.batterydukan.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One product type (segment) card of SegmentAdapter and ProductTypeAdapter: its type name.
 */
class SegmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val typeName: TextView = itemView.findViewById(R.id.tv_segment_name)
}
