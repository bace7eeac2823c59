/*
 * Binds product search results into rows showing the image, brand and name, capacity, warranty,
 * and MRP, DP and NLC prices, and reports row taps through clickListener. Each bind first resets
 * the row to a blank, fully visible state. It then fills or hides parts using the product's first
 * model, property, warranty and pricing entries. Missing lists or objects leave the reset blanks.
 * Empty capacity, warranty or MRP values show "--", and a missing or zero DP or NLC collapses its
 * row.
 */
package app.pincode.adapter;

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

public final class ProductSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until the host assigns it; ProductClickListener reads it at tap time.
     */
    public ProductClickCallback clickListener;
    public final Context context;
    /**
     * Held as given, not copied, so when the host adds to this list and notifies the adapter, the
     * new rows appear.
     */
    public final List<ProductResult> productList;

    public ProductSearchAdapter(Context context, List<ProductResult> list) {
        this.context = context;
        this.productList = list;
    }

    @Override
    public int getItemCount() {
        return this.productList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row is a ProductViewHolder, which is what makes the cast in onBindViewHolder hold.
        return new ProductViewHolder(LayoutInflater.from(this.context).inflate(R.layout.search_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        ProductResult productResult = this.productList.get(position);
        // Rows are recycled, so price rows hidden for an earlier product are made visible again,
        // and the texts it set are cleared, before this product decides.
        productViewHolder.getDpDivider().setVisibility(View.VISIBLE);
        productViewHolder.getDpLabel().setVisibility(View.VISIBLE);
        productViewHolder.dpText.setVisibility(View.VISIBLE);
        productViewHolder.getNlcDivider().setVisibility(View.VISIBLE);
        productViewHolder.getNlcLabel().setVisibility(View.VISIBLE);
        productViewHolder.nlcText.setVisibility(View.VISIBLE);
        productViewHolder.brandModelText.setText("");
        productViewHolder.getCapacityText().setText("");
        productViewHolder.getWarrantyText().setText("");
        productViewHolder.getMrpText().setText("");
        productViewHolder.dpText.setText("");
        productViewHolder.nlcText.setText("");
        CharSequence productImg = productResult.getProductImg();
        // An empty or missing image URL loads nothing and clears the image the recycled view
        // showed.
        if (productImg != null && productImg.length() != 0) {
            Glide.with(this.context).load(productResult.getProductImg()).into(productViewHolder.productImage);
        } else {
            // Clearing also cancels any load still running for the recycled view.
            Glide.with(this.context).clear(productViewHolder.productImage);
        }
        List<ProductModels> productModels = productResult.getProductModels();
        // Only the first model is used; an empty list shows none.
        if (productModels != null && !productModels.isEmpty()) {
            String modelBrand = productModels.get(0).getModelBrand();
            // Brand and primary name are joined by two spaces, e.g. brand "B" and name "N" show "B
            // N".
            productViewHolder.brandModelText.setText(modelBrand + "  " + productResult.getPrimaryName());
        }
        List<ProductProperties> productProperties = productResult.getProductProperties();
        // Same first-element rule as models; a null capacity leaves the text cleared.
        if (productProperties != null && !productProperties.isEmpty()) {
            CurrentCapacity currentCapacity = productProperties.get(0).getCurrentCapacity();
            if (currentCapacity != null) {
                CharSequence value = currentCapacity.getValue();
                // An empty capacity shows "Capacity:  --"; otherwise the value comes first, then
                // the unit, e.g. "35" and "Ah" give "Capacity:  35 Ah".
                if (value == null || value.length() == 0) {
                    productViewHolder.getCapacityText().setText("Capacity:  --");
                } else {
                    String unit = currentCapacity.getUnit();
                    String capacityValue = currentCapacity.getValue();
                    productViewHolder.getCapacityText().setText("Capacity:  " + capacityValue + " " + unit);
                }
            }
        }
        List<ProductWarranty> productWarranty = productResult.getProductWarranty();
        if (productWarranty != null && !productWarranty.isEmpty()) {
            // Only the first warranty entry is shown.
            ProductWarranty warranty = productWarranty.get(0);
            CharSequence warrantyValue = warranty.getValue();
            // For example, value "24" and unit "Months" give "Warranty:  24 Months"; an empty
            // value shows "--" after the label.
            if (warrantyValue == null || warrantyValue.length() == 0) {
                productViewHolder.getWarrantyText().setText("Warranty:  --");
            } else {
                String unit = warranty.getUnit();
                String value = warranty.getValue();
                productViewHolder.getWarrantyText().setText("Warranty:  " + value + " " + unit);
            }
        }
        List<ProductPriceToBeShow> productPricings = productResult.getProductPricings();
        // All three prices come from the first pricing entry only. A null or empty list leaves the
        // MRP blank and the DP and NLC rows visible but empty.
        if (productPricings != null && !productPricings.isEmpty()) {
            ProductPrice mrp = productPricings.get(0).getMrp();
            // A null MRP object keeps the cleared text; an empty value shows "--", and "4500"
            // shows "₹4500".
            if (mrp != null) {
                CharSequence mrpValue = mrp.getValue();
                if (mrpValue == null || mrpValue.length() == 0) {
                    productViewHolder.getMrpText().setText("--");
                } else {
                    productViewHolder.getMrpText().setText("₹" + mrp.getValue());
                }
            }
            ProductPrice dp = productPricings.get(0).getDp();
            // A null DP object keeps the row visible with empty text, unlike an empty value, which
            // hides it.
            if (dp != null) {
                CharSequence dpValue = dp.getValue();
                // a missing or zero price hides the whole row
                if (dpValue != null && dpValue.length() != 0 && !StringsKt.equals(dp.getValue(), "0", true)) {
                    productViewHolder.dpText.setText("₹" + dp.getValue());
                } else {
                    // The divider, label and value all collapse together.
                    productViewHolder.getDpDivider().setVisibility(View.GONE);
                    productViewHolder.getDpLabel().setVisibility(View.GONE);
                    productViewHolder.dpText.setVisibility(View.GONE);
                }
            }
            ProductPrice nlc = productPricings.get(0).getNlc();
            // NLC follows the same rules as DP, with its own divider, label and value.
            if (nlc != null) {
                CharSequence nlcValue = nlc.getValue();
                if (nlcValue != null && nlcValue.length() != 0 && !StringsKt.equals(nlc.getValue(), "0", true)) {
                    productViewHolder.nlcText.setText("₹" + nlc.getValue());
                } else {
                    productViewHolder.getNlcDivider().setVisibility(View.GONE);
                    productViewHolder.getNlcLabel().setVisibility(View.GONE);
                    productViewHolder.nlcText.setVisibility(View.GONE);
                }
            }
        }
        // A fresh listener per bind makes the tap carry this row's product, not a recycled one.
        productViewHolder.itemView.setOnClickListener(new ProductClickListener(this, productResult));
    }
}
