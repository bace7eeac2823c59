/*
 * Callback that receives the type name of a tapped product type row.
 */
package app.pincode;

public interface TypeSelectListener {
    void onTypeSelected(String typeName);
}
