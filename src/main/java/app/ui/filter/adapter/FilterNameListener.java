/*
 * Receives the filter name of the row tapped in FilterValueAdapter.
 */
package app.ui.filter.adapter;

public interface FilterNameListener {
    void onFilterNameSelected(String filterName);
}
