/*
 * Receives the ProductResult of the card the user tapped.
 */
package app.ui.product.holders;

import org.app.batterydukan.ui.model.ProductResult;

public interface ProductResultSelectListener {
    void onProductResultSelected(ProductResult productResult);
}
