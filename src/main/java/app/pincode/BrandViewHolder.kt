package app.pincode

import org.app.batterydukan.R.id as ViewIds
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One brand card: the logo, or the brand name in its place when the logo does not load
 * (HomeImageLoadListener swaps the two).
 */
class BrandViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val imageView: ImageView = itemView.findViewById(ViewIds.iv_brand_logo)
    @JvmField val titleText: TextView = itemView.findViewById(ViewIds.tv_brand_title)
}
