/*
 * Tells the product search adapter that rows were inserted, starting at the adapter's current item
 * count. Does nothing when the fragment has no adapter.
 */
package app.pincode.adapter;

import org.app.batterydukan.ui.main.home.searchProduct.SearchProductFragment;

public final class ProductSearchScroller implements Runnable {
    public final SearchProductFragment fragment;

    @Override
    public final void run() {
        ProductSearchAdapter adapter = this.fragment.getAdapter();
        if (adapter != null) {
            ProductSearchAdapter currentAdapter = this.fragment.getAdapter();
            Integer itemCount = currentAdapter != null ? Integer.valueOf(currentAdapter.getItemCount()) : null;
            // Null only if the adapter disappears between the two reads; a NullPointerException is
            // then thrown.
            if (itemCount == null) {
                throw new NullPointerException();
            }
            int count = itemCount;
            // For example, 20 rows shown and 30 products gives notifyItemRangeInserted(20, 29).
            int lastIndex = this.fragment.getProducts().size() - 1;
            // informs the adapter's observers about the newly loaded range
            adapter.notifyItemRangeInserted(count, lastIndex);
        }
    }

    public ProductSearchScroller(SearchProductFragment searchProductFragment) {
        this.fragment = searchProductFragment;
    }
}
