package app.ui.product.holders;

import androidx.recyclerview.widget.RecyclerView;

import org.app.batterydukan.ui.main.product.productResultByFilter.ProductTypeSearchResultFragment;

/**
 * Tells the product adapter about rows appended past its old end.
 */
public final class ProductTypeUpdateRunnable implements Runnable {
    public final ProductTypeSearchResultFragment fragment;
    public final int count;

    public ProductTypeUpdateRunnable(ProductTypeSearchResultFragment productTypeSearchResultFragment, int count) {
        this.fragment = productTypeSearchResultFragment;
        this.count = count;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = this.fragment.getProductAdapter();
        if (adapter != null) {
            ProductResultAdapter productAdapter = this.fragment.getProductAdapter();
            // The adapter shares the fragment's product list, so its item count already holds the
            // appended rows: they start that many rows before its end.
            Integer itemCount = productAdapter != null ? Integer.valueOf(productAdapter.getItemCount()) : null;
            if (itemCount != null) {
                adapter.notifyItemRangeInserted(itemCount.intValue() - this.count, this.count);
            } else {
                // Reached only if the second adapter lookup returns null after the first did not.
                throw new NullPointerException();
            }
        }
    }
}
