/*
 * Binds ProductResult items to search-result cards: a Glide-loaded image, a brand-and-name title,
 * capacity, warranty and up to three prices. Each field is read from the first element of its list
 * on the result. A null or empty list, or a null sub-object, leaves that view's text untouched.
 * Tapping a card hands its ProductResult to the listener given at construction.
 */
package app.ui.product.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.text.StringsKt;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.CurrentCapacity;
import org.app.batterydukan.ui.model.ProductModels;
import org.app.batterydukan.ui.model.ProductPrice;
import org.app.batterydukan.ui.model.ProductPriceToBeShow;
import org.app.batterydukan.ui.model.ProductProperties;
import org.app.batterydukan.ui.model.ProductResult;
import org.app.batterydukan.ui.model.ProductWarranty;

public final class ProductResultAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<ProductResult> productResults;
    /**
     * Required: ProductResultClickListener calls it without a null check.
     */
    public final ProductResultSelectListener listener;

    public ProductResultAdapter(Context context, List<ProductResult> list,
                                ProductResultSelectListener productResultSelectListener) {
        this.context = context;
        this.productResults = list;
        this.listener = productResultSelectListener;
    }

    @Override
    public int getItemCount() {
        return this.productResults.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String brandModel;
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        ProductResult productResult = this.productResults.get(position);
        CharSequence productImg = productResult.getProductImg();
        // Glide runs only for a non-empty image string; with no image the view keeps whatever it
        // showed before.
        if (!(productImg == null || productImg.length() == 0)) {
            Glide.with(this.context).load(productResult.getProductImg())
                    .into(productViewHolder.getProductImage());
        }
        List<ProductModels> productModels = productResult.getProductModels();
        if (productModels != null && !productModels.isEmpty()) {
            // A null or empty list skips the block.
            String modelBrand = productModels.get(0).getModelBrand();
            CharSequence primaryName = productResult.getPrimaryName();
            if (!(primaryName == null || primaryName.length() == 0)) {
                modelBrand = modelBrand + " " + productResult.getPrimaryName();
            }
            CharSequence secondaryName = productResult.getSecondaryName();
            if (!(secondaryName == null || secondaryName.length() == 0)) {
                brandModel = modelBrand + " " + productResult.getSecondaryName();
            } else {
                brandModel = modelBrand;
            }
            productViewHolder.getBrandModel().setText(brandModel);
        }
        List<ProductProperties> productProperties = productResult.getProductProperties();
        if (productProperties != null && !productProperties.isEmpty()) {
            // Only the first properties entry is read; a null CurrentCapacity leaves the capacity
            // text untouched.
            CurrentCapacity currentCapacity = productProperties.get(0).getCurrentCapacity();
            if (currentCapacity != null) {
                CharSequence value = currentCapacity.getValue();
                if (value == null || value.length() == 0) {
                    productViewHolder.getCapacity().setText("Capacity:  --");
                } else {
                    String unit = currentCapacity.getUnit();
                    String capacityValue = currentCapacity.getValue();
                    // e.g. value "100" and unit "Ah" show "Capacity:  100 Ah"; the char ' '
                    // concatenates as a single space.
                    productViewHolder.getCapacity().setText("Capacity:  " + capacityValue + ' ' + unit);
                }
            }
        }
        List<ProductWarranty> productWarranty = productResult.getProductWarranty();
        if (productWarranty != null && !productWarranty.isEmpty()) {
            // The first warranty entry is used directly, so it must not be null.
            ProductWarranty warranty = productWarranty.get(0);
            CharSequence warrantyValue = warranty.getValue();
            if (warrantyValue == null || warrantyValue.length() == 0) {
                productViewHolder.getWarranty().setText("Warranty:  --");
            } else {
                String unit = warranty.getUnit();
                String value = warranty.getValue();
                // e.g. value "24" and unit "Months" show "Warranty:  24 Months".
                productViewHolder.getWarranty().setText("Warranty:  " + value + ' ' + unit);
            }
        }
        List<ProductPriceToBeShow> productPricings = productResult.getProductPricings();
        if (productPricings != null && !productPricings.isEmpty()) {
            // All three prices come from the first pricing entry; an empty MRP shows "--", while
            // an empty DP or NLC hides its row instead.
            ProductPrice mrp = productPricings.get(0).getMrp();
            if (mrp != null) {
                CharSequence mrpValue = mrp.getValue();
                if (mrpValue == null || mrpValue.length() == 0) {
                    productViewHolder.getMrp().setText("MRP: --");
                } else {
                    // e.g. value "4500" shows "MRP:  ₹4500"; the empty-case label has one space
                    // after the colon and this one has two.
                    productViewHolder.getMrp().setText("MRP:  ₹" + mrp.getValue());
                }
            }
            ProductPrice dp = productPricings.get(0).getDp();
            if (dp != null) {
                CharSequence dpValue = dp.getValue();
                // The case-insensitive equals compares text, so only the exact string "0" counts
                // as zero; "0.00" or " 0" is still shown.
                if (dpValue == null || dpValue.length() == 0 || StringsKt.equals(dp.getValue(), "0", true)) {
                    // A real DP shows the row again, as a recycled row may have been hidden.
                    productViewHolder.getDp().setVisibility(View.GONE);
                } else {
                    productViewHolder.getDp().setVisibility(View.VISIBLE);
                    productViewHolder.getDp().setText("DP:  ₹" + dp.getValue());
                }
            }
            ProductPrice nlc = productPricings.get(0).getNlc();
            if (nlc != null) {
                CharSequence nlcValue = nlc.getValue();
                // NLC follows the same rule as DP: empty or "0" hides the row, a real NLC shows it.
                if (nlcValue == null || nlcValue.length() == 0 || StringsKt.equals(nlc.getValue(), "0", true)) {
                    productViewHolder.getNlc().setVisibility(View.GONE);
                } else {
                    productViewHolder.getNlc().setVisibility(View.VISIBLE);
                    productViewHolder.getNlc().setText("NLC:  ₹" + nlc.getValue());
                }
            }
        }
        // A new click listener on each bind ties the card to this row's result, replacing the one
        // left from the holder's previous row.
        productViewHolder.itemView.setOnClickListener(new ProductResultClickListener(this, productResult));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.search_result_item, viewGroup, false);
        return new ProductViewHolder(inflate);
    }
}
