/*
 * Binds brand cards for a RecyclerView and narrows them by name. The constructor copies brands
 * into filteredBrands, the only list the count and the binding read. getFilter builds a NameFilter
 * over brands whose publish step swaps in the matches and redraws the list. Each bound card gets
 * its brand name as title, a Glide logo load with HomeImageLoadListener on the holder, and a
 * BrandClickListener carrying this adapter and the brand.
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
import org.app.batterydukan.ui.model.ProductBrand;

/**
 * Brand logos (the name when a logo does not load). The list shows filteredBrands: brands narrowed
 * by the search text; a tap hands the brand name to clickListener.
 */
public final class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Optional; when null, taps are ignored.
     */
    public BrandSelectListener clickListener;
    public final Context context;
    public final List<ProductBrand> brands;
    /**
     * Replaced by each filter result rather than edited in place, so brands stays the full list
     * every search starts from.
     */
    public List<ProductBrand> filteredBrands;

    public BrandAdapter(Context context, List<ProductBrand> brands) {
        this.context = context;
        this.brands = brands;
        // A copy, so narrowing never changes brands; brands itself is kept by reference to the
        // caller's list.
        this.filteredBrands = new ArrayList<>(brands);
    }

    public void setClickListener(BrandSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.filteredBrands.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(this.context).inflate(R.layout.brand_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BrandViewHolder holder = (BrandViewHolder) viewHolder;
        ProductBrand brand = this.filteredBrands.get(position);
        holder.titleText.setText(brand.getBrandName());
        Glide.with(this.context).load(brand.getBrandImg()).listener(new HomeImageLoadListener(holder)).into(holder.imageView);
        holder.itemView.setOnClickListener(new BrandClickListener(this, brand));
    }

    @Override
    public Filter getFilter() {
        return new NameFilter<ProductBrand>(this.brands) {
            @Override
            String nameOf(ProductBrand item) {
                return item.getBrandName();
            }

            @Override
            void publish(List<ProductBrand> matches) {
                // Called on the main thread after matching runs in the background; a query of " Ex
                // " is trimmed and lowercased to "ex" and keeps a brand named "Exide".
                filteredBrands = matches;
                notifyDataSetChanged();
            }
        };
    }
}
