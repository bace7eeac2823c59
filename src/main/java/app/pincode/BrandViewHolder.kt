package app.pincode

import org.app.batterydukan.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One brand card: the logo, or the brand name in its place when the logo does not load
 * (HomeImageLoadListener swaps the two).
 */
class BrandViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val imageView: ImageView = itemView.findViewById(R.id.iv_brand_logo)
    @JvmField val titleText: TextView = itemView.findViewById(R.id.tv_brand_title)
}
