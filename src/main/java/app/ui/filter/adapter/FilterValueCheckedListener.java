/*
 * Applies a checkbox toggle to one FilterValue and tells the adapter's listener, if one is set,
 * which value changed.
 */
package app.ui.filter.adapter;

import android.widget.CompoundButton;

import org.app.batterydukan.ui.model.FilterValue;

public final class FilterValueCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterValueCheckAdapter adapter;
    public final FilterValueViewHolder holder;
    public final FilterValue filterValue;

    public FilterValueCheckedListener(FilterValueCheckAdapter filterValueCheckAdapter, FilterValueViewHolder filterValueViewHolder, FilterValue filterValue) {
        this.adapter = filterValueCheckAdapter;
        this.holder = filterValueViewHolder;
        this.filterValue = filterValue;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both branches take the same steps, with the checked state as the only difference: set
        // the box, set the model's flag, then notify.
        if (isChecked) {
            this.holder.getCheckBox().setChecked(true);
            this.filterValue.setSelected(true);
            // The listener is read from the adapter at toggle time, so one assigned after the row
            // was bound is still used.
            FilterValueListener filterValueListener = this.adapter.listener;
            if (filterValueListener != null) {
                filterValueListener.onFilterValueChanged(this.filterValue);
            }
        } else {
            this.holder.getCheckBox().setChecked(false);
            this.filterValue.setSelected(false);
            FilterValueListener filterValueListener = this.adapter.listener;
            if (filterValueListener != null) {
                filterValueListener.onFilterValueChanged(this.filterValue);
            }
        }
        // compoundButton is the view that fired, and it is set to the state it already reports.
        compoundButton.setChecked(isChecked);
    }
}
