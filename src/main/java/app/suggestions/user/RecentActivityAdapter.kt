/*
 * Lists RecentActivity records in a RecyclerView, one recent_activities_list_item row per record.
 * On each bind it copies nine text fields of the record, covering product, status, dates, invoice,
 * price and distributor, into that row's text views. The holder finds every view once when it is
 * created, and the adapter only reads the list passed to its constructor.
 */
package app.suggestions.user

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.app.batterydukan.R
import org.app.batterydukan.ui.main.network.models.RecentActivity

class RecentActivityAdapter(private val context: Context,private val recentActivities:List<RecentActivity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return recentActivities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder builds only RecentActivityViewHolder, so this cast holds; a second
        // view type would make it throw.
        holder as RecentActivityViewHolder

        // Rows are recycled, so each field must be set again on every bind; a field left unset
        // would still show an earlier record's text.
        val model = recentActivities[position]
        holder.productNameTextView.text = model.productName
        holder.productIdTextView.text = model.productId
        holder.statusTextView.text = model.status
        holder.purchaseDateTextView.text = model.purchaseDate
        holder.saleDateTextView.text = model.saleDate
        holder.warrantyDateTextView.text = model.warrantyDate
        holder.invoiceNoTextView.text = model.invoiceNo
        holder.mopPriceTextView.text = model.mopPrice
        holder.distributorTextView.text = model.distributor

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only
        // for layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.recent_activities_list_item, parent, false)
        return RecentActivityViewHolder(view)
    }

    inner class RecentActivityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productNameTextView: TextView = view.findViewById(R.id.model_tv)
        var productIdTextView: TextView = view.findViewById(R.id.serial_tv)
        var statusTextView: TextView = view.findViewById(R.id.status_tv)
        var purchaseDateTextView: TextView = view.findViewById(R.id.purchasedate_tv)
        var saleDateTextView: TextView = view.findViewById(R.id.saledate_tv)
        var warrantyDateTextView: TextView = view.findViewById(R.id.warrantydate_tv)
        var invoiceNoTextView: TextView = view.findViewById(R.id.invoicenumber_tv)
        var mopPriceTextView: TextView = view.findViewById(R.id.qty_tv)
        var distributorTextView: TextView = view.findViewById(R.id.distributorname_tv)

        var statusColorVerticalLine: View = view.findViewById(R.id.statuscolor_v)
    }
}
