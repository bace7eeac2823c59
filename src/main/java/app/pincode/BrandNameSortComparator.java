/*
 * Orders ProductBrand items by brand name using String.compareTo, so the order is case-sensitive.
 */
package app.pincode;

import java.util.Comparator;

import org.app.batterydukan.ui.model.ProductBrand;

public final class BrandNameSortComparator<T> implements Comparator<T> {
    public static final BrandNameSortComparator INSTANCE = new BrandNameSortComparator();

    @Override // java.util.Comparator
    public final int compare(T o1, T o2) {
        ProductBrand brand1 = (ProductBrand) o1;
        ProductBrand brand2 = (ProductBrand) o2;
        String v1 = brand1.getBrandName();
        String v2 = brand2.getBrandName();
        // Both names must be non-null; for example "Zeta" sorts before "alpha" because uppercase
        // letters compare lower.
        return v1.compareTo(v2);
    }
}
