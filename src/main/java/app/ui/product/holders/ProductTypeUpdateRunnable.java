package app.ui.product.holders;

import androidx.recyclerview.widget.RecyclerView;

import org.app.batterydukan.ui.main.product.productResultByFilter.ProductTypeSearchResultFragment;

/**
 * Tells the product adapter about rows appended past its old end.
 */
public final class ProductTypeUpdateRunnable implements Runnable {
    public final ProductTypeSearchResultFragment this$0;

    public ProductTypeUpdateRunnable(ProductTypeSearchResultFragment productTypeSearchResultFragment) {
        this.this$0 = productTypeSearchResultFragment;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = this.this$0.getProductAdapter();
        if (adapter != null) {
            ProductResultAdapter productAdapter = this.this$0.getProductAdapter();
            // The start index is the adapter's item count; the other argument is the last index of
            // the fragment's product list.
            Integer valueOf = productAdapter != null ? Integer.valueOf(productAdapter.getItemCount()) : null;
            if (valueOf != null) {
                adapter.notifyItemRangeInserted(valueOf.intValue(),
                        this.this$0.getProducts().size() - 1);
            } else {
                // Reached only if the second adapter lookup returns null after the first did not.
                throw new NullPointerException();
            }
        }
    }
}
