package app.ui.filter.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import l.y.c.i_2;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.ProductType;

/**
 * Lists product types as single-select cards. selectedPosition is -1 when nothing is selected.
 */
public final class BatteryTypeAdapter extends RecyclerView.f_2 {
    public BatteryTypeSelectListener listener;
    public int selectedPosition;
    public final Context context;
    public final List<ProductType> productTypes;

    /**
     * Both arguments are required; a null one throws.
     */
    public BatteryTypeAdapter(Context context, List<ProductType> productTypeList) {
        if (context == null) {
            i_2.a("context");
            throw null;
        } else if (productTypeList != null) {
            this.context = context;
            productTypes = productTypeList;
            // -1 matches no position, so no card starts out selected.
            selectedPosition = -1;
        } else {
            i_2.a("productTypeList");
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
        // Inflates without attaching to the parent, because the RecyclerView attaches the view
        // itself.
        View view = f.b.b.a.a_2.a(context, R.layout.smart_battery_finder_item, viewGroup, false, "LayoutInflater.from(cont…      false\n            )");
        return new TypeViewHolder(view);
    }

    @Override
    public int a() {
        return productTypes.size();
    }

    @Override
    public void b(RecyclerView.c0 viewHolder, int position) {
        if (viewHolder != null) {
            TypeViewHolder typeViewHolder = (TypeViewHolder) viewHolder;
            ProductType productType = productTypes.get(position);
            String typeName = productType.getTypeName();
            // Only the first whitespace-separated word of the type name is shown
            List<String> words = typeName != null ? new l.d0.i_2("\\s").a(typeName, 0) : null;
            String placeholder = "--";
            if (words != null && !words.isEmpty()) {
                typeViewHolder.getTypeName().setText(words.get(0));
            } else {
                typeViewHolder.getTypeName().setText(placeholder);
            }
            typeViewHolder.cardLayout.setTag(Integer.valueOf(position));
            // The selected flag is overwritten from selectedPosition on every bind, so only one
            // item can stay selected.
            productType.setSelected(selectedPosition == position);
            if (productType.isSelected()) {
                typeViewHolder.cardLayout.setBackgroundResource(R.drawable.selected_battery_model);
            } else {
                typeViewHolder.cardLayout.setBackground(null);
            }
            // A new listener is bound for each position, because holders are reused for different
            // rows.
            typeViewHolder.cardLayout.setOnClickListener(new BatteryTypeClickListener(this, productType, position,
                    typeViewHolder));
            return;
        }
        i_2.a("holder");
        throw null;
    }
}
