/*
 * Forwards a tap on an OEM row to the adapter's OEM selection listener with that row's brand name.
 */
package app.pincode;

import android.view.View;

import org.app.batterydukan.ui.model.OEMRequest;

public final class OemBrandClickListener implements View.OnClickListener {
    public final OemAdapter adapter;
    public final OEMRequest request;

    public OemBrandClickListener(OemAdapter adapter, OEMRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String oemBrand = this.request.getOemBrand();
        // Only a null brand is skipped; an empty string still reaches the listener, which is read
        // at click time rather than when the row is bound.
        if (oemBrand != null) {
            OemSelectListener oemSelectListener = this.adapter.clickListener;
            if (oemSelectListener == null) {
                return;
            }
            oemSelectListener.onOemSelected(oemBrand);
        }
    }
}
