/*
 * Callback that receives the name of a brand the user tapped.
 */
package app.pincode;

public interface BrandSelectListener {
    void onBrandSelected(String brandName);
}
