/*
 * Forwards a tap on a brand row to the adapter's brand selection listener, passing the brand's
 * name, but only when that name is non-empty.
 */
package app.pincode;

import android.view.View;

import org.app.batterydukan.ui.model.ProductBrand;

public final class BrandClickListener implements View.OnClickListener {
    public final BrandAdapter adapter;
    public final ProductBrand brand;

    public BrandClickListener(BrandAdapter adapter, ProductBrand brand) {
        this.adapter = adapter;
        this.brand = brand;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CharSequence brandName = this.brand.getBrandName();
        // Null and empty names are both ignored, so no callback fires for a blank brand; the
        // listener is read at tap time.
        if (!(brandName == null || brandName.length() == 0)) {
            BrandSelectListener brandSelectListener = this.adapter.clickListener;
            if (brandSelectListener == null) {
                return;
            }
            brandSelectListener.onBrandSelected(this.brand.getBrandName());
        }
    }
}
