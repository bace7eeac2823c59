package app.pincode.adapter;

/**
 * Empty marker interface with no members, so implementing it adds no obligations.
 */
public interface ProductSearchContract {
}
