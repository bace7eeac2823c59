/*
 * Binds the product type cards of the home screen straight from productTypes, with no filtering,
 * so the count and each position read that list as given. Each bound card shows the type name in a
 * SegmentViewHolder and gets a ProductTypeClickListener carrying this adapter and the type.
 */
package app.pincode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.ProductType;

/**
 * The personalised product types (segments) on the home screen; a tap hands the type name to
 * clickListener.
 */
public final class ProductTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional; when null, taps are ignored.
     */
    public TypeSelectListener clickListener;
    public final Context context;
    /**
     * Kept by reference, not copied, so the adapter reads whatever the caller's list holds when it
     * counts and binds.
     */
    public final List<ProductType> productTypes;

    public ProductTypeAdapter(Context context, List<ProductType> productTypes) {
        this.context = context;
        this.productTypes = productTypes;
    }

    @Override
    public int getItemCount() {
        return this.productTypes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SegmentViewHolder(LayoutInflater.from(this.context).inflate(R.layout.segment_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SegmentViewHolder holder = (SegmentViewHolder) viewHolder;
        ProductType productType = this.productTypes.get(position);
        holder.getTypeName().setText(productType.getTypeName());
        // Binds a ProductTypeClickListener, where SegmentAdapter binds a TypeClickListener, though
        // both cards use segment_item.
        holder.itemView.setOnClickListener(new ProductTypeClickListener(this, productType));
    }
}
