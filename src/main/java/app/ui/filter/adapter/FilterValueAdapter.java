/*
 * Shows FilterValue names as tappable rows and paints the row at selectedPosition white and every
 * other row #f1f1f1. selectedPosition is shared with FilterValueClickListener. Each bind rewrites
 * the value's selected flag from it. A click on an unselected row updates it and rebinds the whole
 * list.
 */
package app.ui.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.FilterValue;

public final class FilterValueAdapter extends RecyclerView.Adapter {
    /**
     * Set by the owner and may stay null, in which case a click changes only the highlight.
     */
    public FilterNameListener listener;
    public final Context context;
    public final List<FilterValue> filterValues;
    /**
     * -1 matches no position, so until a row is tapped every row binds as unselected.
     */
    public int selectedPosition = -1;

    public FilterValueAdapter(Context context, List<FilterValue> list) {
        this.context = context;
        this.filterValues = list;
    }

    @Override
    public int getItemCount() {
        return this.filterValues.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.filter_type_item, viewGroup, false);
        return new TypeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
        FilterValue filterValue = this.filterValues.get(position);
        typeViewHolder.getTypeName().setText(filterValue.getFilterName());
        typeViewHolder.getBackground().setTag(Integer.valueOf(position));
        // The model's flag is overwritten from selectedPosition here, so a flag left set on a row
        // that is no longer chosen is cleared when that row is rebound.
        filterValue.setSelected(this.selectedPosition == position);
        if (filterValue.isSelected()) {
            typeViewHolder.getBackground().setBackgroundColor(Color.WHITE);
        } else {
            typeViewHolder.getBackground().setBackgroundColor(Color.parseColor("#f1f1f1"));
        }
        // A new listener on each bind captures this row's value, position and holder, replacing
        // the one left from the holder's previous row.
        typeViewHolder.itemView.setOnClickListener(new FilterValueClickListener(this, filterValue, position, typeViewHolder));
    }
}
