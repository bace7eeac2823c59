/*
 * Callback that receives the OEM brand name of a tapped row.
 */
package app.pincode;

public interface OemSelectListener {
    void onOemSelected(String oemBrand);
}
