package app.ui.battery.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import l.y.c.i_2;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.ProductModels;

/**
 * Lists product models as single-select cards. selectedPosition is -1 when nothing is selected.
 */
public final class BatteryModelAdapter extends RecyclerView.f_2 {
    public BatteryModelSelectListener listener;
    public int selectedPosition;
    public final Context context;
    public final List<ProductModels> models;

    public BatteryModelAdapter(Context context, List<ProductModels> productModelList) {
        if (context == null) {
            i_2.a("context");
            throw null;
        } else if (productModelList != null) {
            this.context = context;
            models = productModelList;
            // -1 matches no position, so every card starts with the drop_down_bg background.
            selectedPosition = -1;
        } else {
            i_2.a("productModelList");
            throw null;
        }
    }

    @Override
    public RecyclerView.c0 b(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            i_2.a("parent");
            throw null;
        }
        Context context = this.context;
        // The view is inflated without attaching to the parent, because the RecyclerView attaches
        // it itself.
        View view = f.b.b.a.a_2.a(context, R.layout.select_battery_type_item, viewGroup, false, "LayoutInflater.from(cont…type_item, parent, false)");
        return new BatteryModelViewHolder(view);
    }

    @Override
    public int a() {
        return models.size();
    }

    @Override
    public void b(RecyclerView.c0 viewHolder, int position) {
        BatteryModelViewHolder holder = (BatteryModelViewHolder) viewHolder;
        if (holder == null) {
            i_2.a("holder");
            throw null;
        }
        ProductModels productModels = models.get(position);
        TextView textView = holder.modelName;
        String modelName = productModels.getModelName();
        textView.setText(modelName);
        holder.a_5.setOnClickListener(new BatteryModelClickListener(this));
        holder.cardLayout.setTag(Integer.valueOf(position));
        // The highlight comes only from selectedPosition, not from the model's selected flag.
        if (this.selectedPosition == position) {
            holder.cardLayout.setBackgroundResource(R.drawable.selected_battery_model);
        } else {
            holder.cardLayout.setBackgroundResource(R.drawable.drop_down_bg);
        }
        // A new listener is bound for each row because holders are recycled.
        holder.cardLayout.setOnClickListener(new BatteryModelItemClickListener(this, productModels, position, holder));
    }
}
