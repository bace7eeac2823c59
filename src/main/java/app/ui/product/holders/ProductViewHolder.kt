/*
 * Caches one product row's six text views and its image view, each found by id once at creation so
 * every bind reuses them instead of searching the layout again.
 */
package app.ui.product.holders

import org.app.batterydukan.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val brandModel: TextView = itemView.findViewById(R.id.tv_brand_model)
    val capacity: TextView = itemView.findViewById(R.id.tv_capacity)
    val warranty: TextView = itemView.findViewById(R.id.tv_warranty)
    val mrp: TextView = itemView.findViewById(R.id.tv_mrp)
    val dp: TextView = itemView.findViewById(R.id.tv_dp)
    val nlc: TextView = itemView.findViewById(R.id.tv_ncl)
    val productImage: ImageView = itemView.findViewById(R.id.iv_product_image)
}
