package app.ui.filter.adapter;

import android.widget.CompoundButton;

import org.app.batterydukan.ui.model.FilterValue;

/**
 * Check-change handler for one multi-choice filter row; it stores the new state on the value and
 * reports it.
 */
public final class FilterValueCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterValueCheckAdapter this$0;
    public final FilterValueViewHolder typeViewHolder;
    public final FilterValue type;

    public FilterValueCheckedListener(FilterValueCheckAdapter filterValueCheckAdapter, FilterValueViewHolder filterValueViewHolder, FilterValue filterValue) {
        this.this$0 = filterValueCheckAdapter;
        this.typeViewHolder = filterValueViewHolder;
        this.type = filterValue;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Both branches report the same value object; the listener tells the two apart by reading
        // isSelected.
        if (z) {
            this.typeViewHolder.getCheckBox().setChecked(true);
            this.type.setSelected(true);
            // The listener is read at event time, so one set after binding still gets events.
            FilterValueListener filterValueListener = this.this$0.listener;
            if (filterValueListener != null) {
                filterValueListener.onFilterValueSelected(this.type);
            }
        } else {
            this.typeViewHolder.getCheckBox().setChecked(false);
            this.type.setSelected(false);
            FilterValueListener filterValueListener2 = this.this$0.listener;
            if (filterValueListener2 != null) {
                filterValueListener2.onFilterValueSelected(this.type);
            }
        }
        // Sets the box that raised the event to the state it already has.
        compoundButton.setChecked(z);
    }
}
