/*
 * Handles a tap on one row of FilterValueAdapter. Choosing an unselected row records its position
 * in the adapter, reports its name and rebinds all rows, so the rest bind unselected. Tapping a
 * row whose flag is already set only clears that flag and restores its #f1f1f1 background, leaving
 * selectedPosition as it was.
 */
package app.ui.filter.adapter;

import android.graphics.Color;
import android.view.View;

import org.app.batterydukan.ui.model.FilterValue;

public final class FilterValueClickListener implements View.OnClickListener {
    public final FilterValueAdapter adapter;
    public final FilterValue filterValue;
    public final int position;
    public final TypeViewHolder typeViewHolder;

    public FilterValueClickListener(FilterValueAdapter filterValueAdapter, FilterValue filterValue, int position, TypeViewHolder typeViewHolder) {
        this.adapter = filterValueAdapter;
        this.filterValue = filterValue;
        this.position = position;
        this.typeViewHolder = typeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!this.filterValue.isSelected()) {
            this.filterValue.setSelected(true);
            // Stored before notifyDataSetChanged, so the rebind marks this row selected and all
            // others unselected.
            this.adapter.selectedPosition = this.position;
            // White is the selected background.
            this.typeViewHolder.getBackground().setBackgroundColor(Color.WHITE);
            String filterName = this.filterValue.getFilterName();
            // A null name is not reported, but the row still becomes the selected one.
            if (filterName != null) {
                FilterNameListener filterNameListener = this.adapter.listener;
                if (filterNameListener != null) {
                    filterNameListener.onFilterNameSelected(filterName);
                }
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.filterValue.setSelected(false);
        this.typeViewHolder.getBackground().setBackgroundColor(Color.parseColor("#f1f1f1"));
    }
}
