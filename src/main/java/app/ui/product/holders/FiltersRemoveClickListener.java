/*
 * Handles a tap on a filter's remove icon. It tells the adapter's listener, removes that filter
 * from the adapter's list and redraws every row.
 */
package app.ui.product.holders;

import android.view.View;

import org.app.batterydukan.ui.model.Filters;

public final class FiltersRemoveClickListener implements View.OnClickListener {
    public final FiltersAdapter adapter;
    public final Filters filter;

    public FiltersRemoveClickListener(FiltersAdapter filtersAdapter, Filters filters) {
        this.adapter = filtersAdapter;
        this.filter = filters;
    }

    @Override
    public final void onClick(View view) {
        // The last remaining filter cannot be removed.
        if (this.adapter.filtersList.size() > 1) {
            FiltersListener filtersListener = this.adapter.listener;
            if (filtersListener != null) {
                filtersListener.onFilterRemoved(this.filter);
            }
            // remove(Object) drops the first entry equal to this filter; with three filters the
            // list goes to two, and once only one is left its icon does nothing.
            this.adapter.filtersList.remove(this.filter);
            this.adapter.notifyDataSetChanged();
        }
    }
}
