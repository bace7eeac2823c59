/*
 * Shows each feed as a row with its name and a nested vertical list of its models. Each bind
 * resets the row's two group backgrounds, then builds a fresh ModelListAdapter and
 * LinearLayoutManager for the inner RecyclerView.
 */
package app.ui.feeds

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.suggestions.user.ModelListAdapter
import org.app.batterydukan.R

class FeedsAdapter(
    private val context: Context,
    private val feeds: List<NetworkModelResponse>
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Holds only the adapter from the most recent bind; each bind overwrites it, so it does not
     * track any particular row.
     */
    private var modelAdapter: ModelListAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    override fun getItemCount(): Int {
        return feeds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ModelListViewHolder(
            LayoutInflater.from(context).inflate(R.layout.model_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ModelListViewHolder.
        val binding = holder as ModelListViewHolder
        binding.schemeGroup.background = ContextCompat.getDrawable(context, R.drawable.stocks_gray_bg)
        binding.updateGroup.background = ContextCompat.getDrawable(context, R.drawable.stocks_purple_bg)
        val item = feeds[position]

        binding.modelName.text = item.name
        // When a feed's models are null this is null, which clears the inner list so a recycled
        // row does not keep showing an earlier feed's models.
        modelAdapter = item.models?.let { list ->
            ModelListAdapter(context, list)
        }
        layoutManager = LinearLayoutManager(context)
        binding.itemRv.adapter = modelAdapter
        binding.itemRv.layoutManager = layoutManager
    }

    inner class ModelListViewHolder(view: View) : ViewHolder(view) {
        var modelName: TextView = itemView.findViewById(R.id.model_tv)
        var itemRv: RecyclerView = itemView.findViewById(R.id.item_rv)
        var schemeGroup: Group = itemView.findViewById(R.id.scheme_group)
        var updateGroup: Group = itemView.findViewById(R.id.update_group)
    }
}
