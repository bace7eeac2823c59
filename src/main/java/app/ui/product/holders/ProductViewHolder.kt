package app.ui.product.holders

import org.app.batterydukan.R.id as ViewIds
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Views are looked up once when the holder is created, so binding a reused row only sets their
 * contents. Each id must exist in the inflated layout.
 */
class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val brandModel: TextView = itemView.findViewById(ViewIds.tv_brand_model)
    val capacity: TextView = itemView.findViewById(ViewIds.tv_capacity)
    val warranty: TextView = itemView.findViewById(ViewIds.tv_warranty)
    val mrp: TextView = itemView.findViewById(ViewIds.tv_mrp)
    val dp: TextView = itemView.findViewById(ViewIds.tv_dp)
    val ncl: TextView = itemView.findViewById(ViewIds.tv_ncl)
    val productImage: ImageView = itemView.findViewById(ViewIds.iv_product_image)
}
