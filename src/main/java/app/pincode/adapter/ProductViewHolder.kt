/*
 * Holds the views of one product row so that binding code avoids repeated findViewById calls. The
 * views are brand and model, capacity, warranty, three price values with their labels, a product
 * image and two divider views.
 */
package app.pincode.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.app.batterydukan.R

class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @JvmField val brandModelText: TextView = view.findViewById(R.id.tv_brand_model)
    val capacityText: TextView = view.findViewById(R.id.tv_capacity)
    val warrantyText: TextView = view.findViewById(R.id.tv_warranty)
    val mrpText: TextView = view.findViewById(R.id.tv_mrp_value)
    @JvmField val dpText: TextView = view.findViewById(R.id.tv_dp_value)
    @JvmField val nlcText: TextView = view.findViewById(R.id.tv_nlc_value)
    val mrpLabel: TextView = view.findViewById(R.id.tv_mrp)
    val dpLabel: TextView = view.findViewById(R.id.tv_dp)
    val nlcLabel: TextView = view.findViewById(R.id.tv_ncl)
    @JvmField val productImage: ImageView = view.findViewById(R.id.iv_product_image)
    val dpDivider: View = view.findViewById(R.id.view33)
    val nlcDivider: View = view.findViewById(R.id.view34)
}
