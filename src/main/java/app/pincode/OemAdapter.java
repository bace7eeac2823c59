/*
 * Binds OEM brand cards for a RecyclerView and narrows them by OEM brand name. The constructor
 * copies oemRequests into filteredOemRequests, the only list the count and the binding read.
 * getFilter builds a NameFilter over oemRequests whose publish step swaps in the matches and
 * redraws the list. Each card shows the OEM brand as its title, loads the OEM brand image through
 * Glide with ProductImageLoadListener on the holder, and gets an OemBrandClickListener with this
 * adapter and the request.
 */
package app.pincode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.OEMRequest;

/**
 * OEM (vehicle maker) logos (the name when a logo does not load). The list shows
 * filteredOemRequests: oemRequests narrowed by the search text; a tap hands the OEM brand to
 * clickListener.
 */
public final class OemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Optional; when null, taps are ignored.
     */
    public OemSelectListener clickListener;
    public final Context context;
    public final List<OEMRequest> oemRequests;
    public List<OEMRequest> filteredOemRequests;

    public OemAdapter(Context context, List<OEMRequest> oemRequests) {
        this.context = context;
        this.oemRequests = oemRequests;
        this.filteredOemRequests = new ArrayList<>(oemRequests);
    }

    @Override
    public int getItemCount() {
        return this.filteredOemRequests.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates the same brand_item layout as BrandAdapter, so OemViewHolder finds the same
        // logo and title views.
        return new OemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.brand_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OemViewHolder holder = (OemViewHolder) viewHolder;
        OEMRequest request = this.filteredOemRequests.get(position);
        holder.titleText.setText(request.getOemBrand());
        Glide.with(this.context).load(request.getOemBrandImg()).listener(new ProductImageLoadListener(holder)).into(holder.imageView);
        holder.itemView.setOnClickListener(new OemBrandClickListener(this, request));
    }

    @Override
    public Filter getFilter() {
        return new NameFilter<OEMRequest>(this.oemRequests) {
            @Override
            String nameOf(OEMRequest item) {
                return item.getOemBrand();
            }

            @Override
            void publish(List<OEMRequest> matches) {
                // An empty or blank query publishes every request; a request with a null OEM brand
                // drops out of any non-empty search.
                filteredOemRequests = matches;
                notifyDataSetChanged();
            }
        };
    }
}
