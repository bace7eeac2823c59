package app.pincode.adapter

/**
 * A row of the product search list: itemType tells a parent row (0) from a child row (1).
 */
interface ProductSearchContract {
    /**
     * Parent rows are 0, child rows 1; no other value is named.
     */
    val itemType: Int
}
