package app.pincode;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Narrows an adapter's full list to the items whose name contains the typed text, ignoring case;
 * empty text gives the whole list. The adapter takes the matches in publish().
 */
abstract class NameFilter<T> extends Filter {
    private final List<T> items;

    NameFilter(List<T> items) {
        this.items = items;
    }

    abstract String nameOf(T item);

    abstract void publish(List<T> matches);

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Trimmed and lowercased with Locale.ROOT on both sides, e.g. " Ex " matches "Next".
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        List<T> matches = new ArrayList<>();
        for (T item : items) {
            String name = nameOf(item);
            // A null name matches only the empty query.
            if (query.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(query))) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the main thread, so publish() may update the adapter.
        publish((List<T>) results.values);
    }
}
