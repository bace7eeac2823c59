/*
 * Shows product types as selectable cards in a RecyclerView for the battery finder. Binding
 * rewrites each type's selected flag from selectedPosition, so the adapter's index, not the model
 * flag, decides which single card is highlighted after any rebind. Each row gets a
 * BatteryTypeClickListener that updates selectedPosition, informs the listener field and triggers
 * that rebind.
 */
package app.ui.filter.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.ProductType;

public final class BatteryTypeAdapter extends RecyclerView.Adapter {
    public BatteryTypeSelectListener listener;
    /**
     * Index of the highlighted type, or -1 for none; starts at -1 and is written by
     * BatteryTypeClickListener.
     */
    public int selectedPosition;
    public final Context context;
    public final List<ProductType> productTypes;

    public BatteryTypeAdapter(Context context, List<ProductType> productTypeList) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (productTypeList != null) {
            this.context = context;
            productTypes = productTypeList;
            selectedPosition = -1;
        } else {
            Intrinsics.checkParameterIsNotNull(productTypeList, "productTypeList");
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
        View view = LayoutInflater.from(context).inflate(R.layout.smart_battery_finder_item, viewGroup, false);
        return new TypeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            TypeViewHolder typeViewHolder = (TypeViewHolder) viewHolder;
            ProductType productType = productTypes.get(position);
            String typeName = productType.getTypeName();
            // Only the first whitespace-separated word of the type name is shown
            List<String> words = typeName != null ? new Regex("\\s").split(typeName, 0) : null;
            String placeholder = "--";
            // For "Lead Acid" the split gives ["Lead", "Acid"] and "Lead" is shown; a null type
            // name leaves words null, so the "--" placeholder is used, while an empty name splits
            // to one empty word and shows blank text.
            if (words != null && !words.isEmpty()) {
                typeViewHolder.getTypeName().setText(words.get(0));
            } else {
                typeViewHolder.getTypeName().setText(placeholder);
            }
            typeViewHolder.cardLayout.setTag(Integer.valueOf(position));
            // Overwriting the flag here keeps every model in step with selectedPosition, clearing
            // a stale selection left on any other row.
            productType.setSelected(selectedPosition == position);
            if (productType.isSelected()) {
                typeViewHolder.cardLayout.setBackgroundResource(R.drawable.selected_battery_model);
            } else {
                // A null background removes the drawable entirely for unselected cards.
                typeViewHolder.cardLayout.setBackground(null);
            }
            typeViewHolder.cardLayout.setOnClickListener(new BatteryTypeClickListener(this, productType, position,
                    typeViewHolder));
            return;
        }
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        throw null;
    }
}
