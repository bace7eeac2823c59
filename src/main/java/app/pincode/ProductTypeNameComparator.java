/*
 * Sorts ProductType items by type name in case-sensitive String order.
 */
package app.pincode;

import java.util.Comparator;

import org.app.batterydukan.ui.model.ProductType;

public final class ProductTypeNameComparator<T> implements Comparator<T> {
    public static final ProductTypeNameComparator INSTANCE = new ProductTypeNameComparator();

    @Override // java.util.Comparator
    public final int compare(T o1, T o2) {
        ProductType type1 = (ProductType) o1;
        ProductType type2 = (ProductType) o2;
        String v1 = type1.getTypeName();
        String v2 = type2.getTypeName();
        // A null name on either side throws NullPointerException; "Inverter" against "inverter" is
        // negative.
        return v1.compareTo(v2);
    }
}
