/*
 * Forwards a tap on a search row to the adapter's click callback with that row's product.
 */
package app.pincode.adapter;

import android.view.View;

import org.app.batterydukan.ui.model.ProductResult;

public final class ProductClickListener implements View.OnClickListener {

    public final ProductSearchAdapter adapter;
    public final ProductResult product;

    public ProductClickListener(ProductSearchAdapter adapter, ProductResult product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // Read at tap time, so a callback set after binding still works; with none set, the tap is
        // ignored.
        ProductClickCallback clickListener = this.adapter.clickListener;
        if (clickListener != null) {
            clickListener.onProductClick(this.product);
        }
    }
}
