/*
 * Shows battery models as selectable cards in a RecyclerView. Each bound row gets its name text, a
 * background chosen by comparing its position with selectedPosition, and a per-row click listener
 * that receives the adapter, the model, the position and the holder. That listener writes
 * selectedPosition and the models' selected flags back into this adapter and asks for a rebind, so
 * the adapter and the listener share that selection state.
 */
package app.ui.battery.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.ProductModels;

public final class BatteryModelAdapter extends RecyclerView.Adapter {
    public BatteryModelSelectListener listener;
    /**
     * Index of the highlighted row, or -1 when none; BatteryModelItemClickListener changes it.
     */
    public int selectedPosition;
    public final Context context;
    public final List<ProductModels> models;

    public BatteryModelAdapter(Context context, List<ProductModels> productModelList) {
        if (context == null) {
            // checkParameterIsNotNull throws with the parameter name, so the throw null lines here
            // are not reached.
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (productModelList != null) {
            this.context = context;
            models = productModelList;
            selectedPosition = -1;
        } else {
            Intrinsics.checkParameterIsNotNull(productModelList, "productModelList");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        Context context = this.context;
        View view = LayoutInflater.from(context).inflate(R.layout.select_battery_type_item, viewGroup, false);
        return new BatteryModelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BatteryModelViewHolder holder = (BatteryModelViewHolder) viewHolder;
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        ProductModels productModels = models.get(position);
        TextView textView = holder.modelName;
        String modelName = productModels.getModelName();
        textView.setText(modelName);
        holder.itemView.setOnClickListener(new BatteryModelClickListener(this));
        holder.cardLayout.setTag(Integer.valueOf(position));
        // The highlight follows selectedPosition alone, not the model's selected flag; with -1
        // every row gets the plain background.
        if (this.selectedPosition == position) {
            holder.cardLayout.setBackgroundResource(R.drawable.selected_battery_model);
        } else {
            holder.cardLayout.setBackgroundResource(R.drawable.drop_down_bg);
        }
        // A new listener is created on each bind, so it carries the position and model of the
        // current binding.
        holder.cardLayout.setOnClickListener(new BatteryModelItemClickListener(this, productModels, position, holder));
    }
}
