/*
 * Shows a fixed list of Model records in a RecyclerView, one model_list_item row per record.
 * Binding copies four text fields (invoice, serial, sell-in date and stock) from the record at
 * that position into the row.
 */
package app.suggestions.user

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.app.batterydukan.R
import org.app.batterydukan.ui.main.network.models.Model

/**
 * The adapter reads modelsList on every bind and never observes it, so a caller who changes the
 * list must notify the adapter.
 */
class ModelListAdapter(private val context: Context,private val modelsList:List<Model>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return modelsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder builds only ModelViewHolder; a second view
        // type would make it throw ClassCastException.
        holder as ModelViewHolder

        val model = modelsList[position]
        holder.invoiceTextView.text = model.invoiceNo
        holder.serialNoTextView.text = model.srNo
        holder.sellInDateTextView.text = model.sellInDate
        holder.inStockTextView.text = model.inStockNumber

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // gives the row its layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.model_list_item, parent, false)
        return ModelViewHolder(view)
    }

    inner class ModelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var invoiceTextView: TextView = view.findViewById(R.id.invoice_tv)
        var serialNoTextView: TextView = view.findViewById(R.id.serialno_tv)
        var sellInDateTextView: TextView = view.findViewById(R.id.sellin_tv)
        var inStockTextView: TextView = view.findViewById(R.id.instock_tv)
    }
}
