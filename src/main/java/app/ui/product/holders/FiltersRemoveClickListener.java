package app.ui.product.holders;

import android.view.View;

import org.app.batterydukan.ui.model.Filters;

/**
 * Remove-icon handler that takes one filter out of the shared active list.
 */
public final class FiltersRemoveClickListener implements View.OnClickListener {
    public final FiltersAdapter this$0;
    public final Filters type;

    public FiltersRemoveClickListener(FiltersAdapter filtersAdapter, Filters filters) {
        this.this$0 = filtersAdapter;
        this.type = filters;
    }

    @Override
    public final void onClick(View view) {
        // The last remaining filter cannot be removed.
        if (this.this$0.filtersList.size() > 1) {
            // The listener is told before removal, so it still sees the filter in the list.
            FiltersListener filtersListener = this.this$0.listener;
            if (filtersListener != null) {
                filtersListener.onFiltersSelected(this.type);
            }
            // Removes by object equality, not by position, so a shifted position does not matter.
            this.this$0.filtersList.remove(this.type);
            this.this$0.notifyDataSetChanged();
        }
    }
}
