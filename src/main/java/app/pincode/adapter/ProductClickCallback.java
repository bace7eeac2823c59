/*
 * Receives the product whose search row was tapped.
 */
package app.pincode.adapter;

import org.app.batterydukan.ui.model.ProductResult;

public interface ProductClickCallback {
    void onProductClick(ProductResult productResult);
}
