/*
 * Shows FilterValue names as checkboxes whose checked state mirrors each value's selected flag, so
 * several values can be checked at once. FilterValueCheckedListener writes each toggle back to the
 * model and reports it through listener. setFilterValues swaps in a new list and redraws every
 * row.
 */
package app.ui.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.FilterValue;

public final class FilterValueCheckAdapter extends RecyclerView.Adapter {
    /**
     * Optional: when null, a toggle still updates the model but nothing is told.
     */
    public FilterValueListener listener;
    public final Context context;
    /**
     * Not final, so setFilterValues can replace it; getItemCount and binding always read the list
     * held at that moment.
     */
    public List<FilterValue> valuesList;

    public FilterValueCheckAdapter(Context context, List<FilterValue> list) {
        this.context = context;
        this.valuesList = list;
    }

    @Override
    public int getItemCount() {
        return this.valuesList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.filter_value_item, viewGroup, false);
        return new FilterValueViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterValueViewHolder filterValueViewHolder = (FilterValueViewHolder) holder;
        FilterValue filterValue = this.valuesList.get(position);
        filterValueViewHolder.getCheckBox().setText(filterValue.getFilterName());
        filterValueViewHolder.getCheckBox().setTag(Integer.valueOf(position));
        // The previous row's listener is detached before the check state is set, so the recycled
        // box does not fire into that row's value.
        filterValueViewHolder.getCheckBox().setOnCheckedChangeListener(null);
        // The box state comes from the model, so a recycled box shows this row's selection rather
        // than the previous row's.
        filterValueViewHolder.getCheckBox().setChecked(filterValue.isSelected());
        // The listener is attached only after setChecked, so the bind itself does not report a
        // change for this value.
        filterValueViewHolder.getCheckBox().setOnCheckedChangeListener(new FilterValueCheckedListener(this, filterValueViewHolder, filterValue));
    }

    public final void setFilterValues(List<FilterValue> list) {
        this.valuesList = list;
        // Every row is redrawn because the new list may differ from the old one in both size and
        // content.
        this.notifyDataSetChanged();
    }
}
