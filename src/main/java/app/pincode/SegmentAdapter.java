/*
 * Binds the see-all product type cards and narrows them by type name. The constructor copies
 * productTypes into filteredTypes, the only list the count and the binding read. getFilter builds
 * a NameFilter over productTypes whose publish step swaps in the matches and redraws every card.
 * Each card shows the type name in a SegmentViewHolder and gets a TypeClickListener carrying this
 * adapter and the type.
 */
package app.pincode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.ProductType;

/**
 * All product types (segments) on the see-all screen. The list shows filteredTypes: productTypes
 * narrowed by the search text; a tap hands the type name to clickListener.
 */
public final class SegmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Optional; when null, taps are ignored.
     */
    public TypeSelectListener clickListener;
    public final Context context;
    public final List<ProductType> productTypes;
    /**
     * Reassigned to each new match list rather than edited, so productTypes stays the full list
     * every search starts from.
     */
    public List<ProductType> filteredTypes;

    public SegmentAdapter(Context context, List<ProductType> productTypes) {
        this.context = context;
        this.productTypes = productTypes;
        this.filteredTypes = new ArrayList<>(productTypes);
    }

    @Override
    public int getItemCount() {
        return this.filteredTypes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SegmentViewHolder(LayoutInflater.from(this.context).inflate(R.layout.segment_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SegmentViewHolder holder = (SegmentViewHolder) viewHolder;
        ProductType productType = this.filteredTypes.get(position);
        holder.getTypeName().setText(productType.getTypeName());
        holder.itemView.setOnClickListener(new TypeClickListener(this, productType));
    }

    @Override
    public Filter getFilter() {
        return new NameFilter<ProductType>(this.productTypes) {
            @Override
            String nameOf(ProductType item) {
                return item.getTypeName();
            }

            @Override
            void publish(List<ProductType> matches) {
                // A query of "ups " becomes "ups" and keeps a type named "UPS Battery"; a
                // whitespace-only query keeps every type.
                filteredTypes = matches;
                notifyDataSetChanged();
            }
        };
    }
}
