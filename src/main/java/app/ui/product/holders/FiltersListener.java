/*
 * Told which Filters entry the user removed, before the adapter drops it.
 */
package app.ui.product.holders;

import org.app.batterydukan.ui.model.Filters;

public interface FiltersListener {
    void onFilterRemoved(Filters filter);
}
