/*
 * Toggles a product type card on tap and reports the change through the adapter's
 * BatteryTypeSelectListener with the type name. Selecting sets the model flag, stores the position
 * in the adapter, highlights the card and rebinds every row; deselecting clears the position and
 * the flag and removes the card's background.
 */
package app.ui.filter.holders;

import android.view.View;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.ProductType;

public final class BatteryTypeClickListener implements View.OnClickListener {
    public final BatteryTypeAdapter adapter;
    public final ProductType productType;
    public final int position;
    public final TypeViewHolder holder;

    public BatteryTypeClickListener(BatteryTypeAdapter batteryTypeAdapter, ProductType productType,
                                    int position, TypeViewHolder typeViewHolder) {
        adapter = batteryTypeAdapter;
        this.productType = productType;
        this.position = position;
        holder = typeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        String productTypeName;
        if (!productType.isSelected()) {
            productType.setSelected(true);
            adapter.selectedPosition = position;
            holder.cardLayout.setBackgroundResource(R.drawable.selected_battery_model);
            productTypeName = productType.getTypeName();
            // The listener is told only when the type name is non-null and a listener has been
            // set; the selection change itself happens either way.
            if (productTypeName != null) {
                BatteryTypeSelectListener listener = adapter.listener;
                if (listener != null) {
                    listener.onTypeSelected(true, productTypeName);
                }
            }
            // The rebind lets BatteryTypeAdapter reset the other models' flags from the new
            // selectedPosition, so the earlier card loses its highlight.
            adapter.notifyDataSetChanged();
        } else {
            // selectedPosition is cleared too, so a later rebind leaves this row deselected.
            adapter.selectedPosition = -1;
            productType.setSelected(false);
            productTypeName = productType.getTypeName();
            if (productTypeName != null) {
                BatteryTypeSelectListener listener = adapter.listener;
                if (listener != null) {
                    listener.onTypeSelected(false, productTypeName);
                }
            }
            holder.cardLayout.setBackground(null);
        }
    }
}
