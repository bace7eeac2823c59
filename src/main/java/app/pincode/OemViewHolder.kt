package app.pincode

import org.app.batterydukan.R.id as ViewIds
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One OEM brand card: the logo, or the OEM brand name in its place when the logo does not load
 * (ProductImageLoadListener swaps the two).
 */
class OemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val imageView: ImageView = itemView.findViewById(ViewIds.iv_brand_logo)
    @JvmField val titleText: TextView = itemView.findViewById(ViewIds.tv_brand_title)
}
