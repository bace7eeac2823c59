/*
 * Handles a tap on a battery model card, toggling it between selected and unselected. Selecting
 * clears the previous selection's flag, records the new position in the adapter, highlights the
 * card and rebinds all rows; tapping the selected card again clears both the flag and the
 * adapter's position and resets its background.
 */
package app.ui.battery.holders;

import android.view.View;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.ProductModels;

public final class BatteryModelItemClickListener implements View.OnClickListener {
    public final BatteryModelAdapter adapter;
    public final ProductModels model;
    public final int position;
    public final BatteryModelViewHolder holder;

    public BatteryModelItemClickListener(BatteryModelAdapter batteryModelAdapter, ProductModels productModels,
                                         int position, BatteryModelViewHolder batteryModelViewHolder) {
        this.adapter = batteryModelAdapter;
        this.model = productModels;
        this.position = position;
        this.holder = batteryModelViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!model.isSelected()) {
            // The earlier selection's model is let go too, so a later tap on it selects it.
            if (adapter.selectedPosition != -1) {
                adapter.models.get(adapter.selectedPosition).setSelected(false);
            }
            model.setSelected(true);
            adapter.selectedPosition = this.position;
            this.holder.cardLayout.setBackgroundResource(R.drawable.selected_battery_model);
            // Rebinding every row is what removes the highlight from the previously selected card,
            // since the adapter picks backgrounds from selectedPosition.
            adapter.notifyDataSetChanged();
        } else {
            // selectedPosition is reset too, so a rebind leaves this row unhighlighted.
            adapter.selectedPosition = -1;
            model.setSelected(false);
            this.holder.cardLayout.setBackgroundResource(R.drawable.drop_down_bg);
        }
    }
}
