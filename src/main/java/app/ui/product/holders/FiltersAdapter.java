/*
 * Lists the active Filters by name, each with a remove icon. FiltersRemoveClickListener reaches
 * back into filtersList and listener to drop a filter. The list passed in is therefore changed in
 * place and must support remove.
 */
package app.ui.product.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.Filters;

public final class FiltersAdapter extends RecyclerView.Adapter {
    /**
     * Optional: when null, removal still shrinks the list but nothing is told.
     */
    public FiltersListener listener;
    public final Context context;
    public List<Filters> filtersList;

    public FiltersAdapter(Context context, List<Filters> list) {
        this.context = context;
        this.filtersList = list;
    }

    @Override
    public int getItemCount() {
        return this.filtersList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_battery_filter_item, viewGroup, false);
        return new FilterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        Filters filters = this.filtersList.get(position);
        filterViewHolder.getFilterName().setText(filters.getFilterName());
        // The listener holds the Filters object rather than the position, so removal matches by
        // equality even after earlier rows have shifted.
        filterViewHolder.getRemoveIcon().setOnClickListener(new FiltersRemoveClickListener(this, filters));
    }
}
