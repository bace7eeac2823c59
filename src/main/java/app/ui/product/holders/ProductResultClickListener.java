/*
 * Forwards a tap on a result card to the adapter's listener, with the ProductResult captured at
 * bind time.
 */
package app.ui.product.holders;

import android.view.View;

import org.app.batterydukan.ui.model.ProductResult;

public final class ProductResultClickListener implements View.OnClickListener {
    public final ProductResultAdapter adapter;
    public final ProductResult productResult;

    public ProductResultClickListener(ProductResultAdapter productResultAdapter, ProductResult productResult) {
        this.adapter = productResultAdapter;
        this.productResult = productResult;
    }

    @Override
    public final void onClick(View view) {
        // No null check here: the adapter's listener is final and set at construction, so a null
        // one fails at this call.
        this.adapter.listener.onProductResultSelected(this.productResult);
    }
}
