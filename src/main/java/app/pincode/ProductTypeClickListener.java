/*
 * Forwards a tap on a product type row to the ProductTypeAdapter's type selection listener,
 * passing the type name.
 */
package app.pincode;

import android.view.View;

import org.app.batterydukan.ui.model.ProductType;

public final class ProductTypeClickListener implements View.OnClickListener {
    public final ProductTypeAdapter adapter;
    public final ProductType productType;

    public ProductTypeClickListener(ProductTypeAdapter adapter, ProductType productType) {
        this.adapter = adapter;
        this.productType = productType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String typeName = this.productType.getTypeName();
        // A null type name or an unset listener ends the tap silently; an empty name is still
        // passed on.
        if (typeName != null) {
            TypeSelectListener typeSelectListener = this.adapter.clickListener;
            if (typeSelectListener == null) {
                return;
            }
            typeSelectListener.onTypeSelected(typeName);
        }
    }
}
