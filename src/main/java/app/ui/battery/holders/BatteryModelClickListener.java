/*
 * Whole-row click handler that the battery model adapter attaches to each bound item view; on a
 * tap it reads the adapter's listener field.
 */
package app.ui.battery.holders;

import android.view.View;

public final class BatteryModelClickListener implements View.OnClickListener {
    public final BatteryModelAdapter adapter;

    public BatteryModelClickListener(BatteryModelAdapter batteryModelAdapter) {
        this.adapter = batteryModelAdapter;
    }

    @Override
    public final void onClick(View view) {
        BatteryModelSelectListener listener = adapter.listener;
    }
}
