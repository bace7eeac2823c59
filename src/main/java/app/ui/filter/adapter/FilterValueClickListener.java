package app.ui.filter.adapter;

import android.graphics.Color;
import android.view.View;

import org.app.batterydukan.ui.model.FilterValue;

/**
 * Click handler for one single-choice filter row; it holds the adapter, the row's value, its
 * position and its holder.
 */
public final class FilterValueClickListener implements View.OnClickListener {
    public final FilterValueAdapter this$0;
    public final FilterValue type;
    public final int typePosition;
    public final TypeViewHolder typeViewHolder;

    public FilterValueClickListener(FilterValueAdapter filterValueAdapter, FilterValue filterValue, int position, TypeViewHolder typeViewHolder) {
        this.this$0 = filterValueAdapter;
        this.type = filterValue;
        this.typePosition = position;
        this.typeViewHolder = typeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Only a click on an unselected row moves the selection and tells the listener; a click on
        // the selected row just clears it.
        if (!this.type.isSelected()) {
            this.type.setSelected(true);
            // Recording the position first makes the following rebind mark this row selected and
            // every other row unselected.
            this.this$0.selectedPosition = this.typePosition;
            // -1 is the packed ARGB value of opaque white, the selected background.
            this.typeViewHolder.getBackground().setBackgroundColor(-1);
            String filterName = this.type.getFilterName();
            if (filterName != null) {
                FilterNameListener filterNameListener = this.this$0.listener;
                if (filterNameListener != null) {
                    filterNameListener.onFilterNameSelected(filterName);
                }
            }
            // Rebinds every row so the previous selection loses its flag and colour.
            this.this$0.notifyDataSetChanged();
            return;
        }
        // Deselection repaints only this row and leaves selectedPosition unchanged, so the next
        // full rebind marks it selected again.
        this.type.setSelected(false);
        this.typeViewHolder.getBackground().setBackgroundColor(Color.parseColor("#f1f1f1"));
    }
}
