package app.pincode

import org.app.batterydukan.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One OEM brand card: the logo, or the OEM brand name in its place when the logo does not load
 * (ProductImageLoadListener swaps the two).
 */
class OemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val imageView: ImageView = itemView.findViewById(R.id.iv_brand_logo)
    @JvmField val titleText: TextView = itemView.findViewById(R.id.tv_brand_title)
}
