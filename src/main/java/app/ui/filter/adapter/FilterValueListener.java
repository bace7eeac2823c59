/*
 * Receives each FilterValue whose checkbox in FilterValueCheckAdapter was toggled.
 */
package app.ui.filter.adapter;

import org.app.batterydukan.ui.model.FilterValue;

public interface FilterValueListener {
    void onFilterValueChanged(FilterValue filterValue);
}
