/*
 * Orders OEMRequest items by OEM brand name using case-sensitive String order.
 */
package app.pincode;

import java.util.Comparator;

import org.app.batterydukan.ui.model.OEMRequest;

public final class OemRequestComparator<T> implements Comparator<T> {
    public static final OemRequestComparator INSTANCE = new OemRequestComparator();

    @Override // java.util.Comparator
    public final int compare(T o1, T o2) {
        OEMRequest request1 = (OEMRequest) o1;
        OEMRequest request2 = (OEMRequest) o2;
        // Requests without a brand are treated as equal
        if (request1.getOemBrand() == null || request2.getOemBrand() == null) {
            return 0;
        }
        // When both brands are present the result is String order; "Exide" against "Amaron" is
        // positive, which puts Amaron first.
        return request1.getOemBrand().compareTo(request2.getOemBrand());
    }
}
