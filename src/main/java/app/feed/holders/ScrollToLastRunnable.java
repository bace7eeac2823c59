package app.feed.holders;

import androidx.recyclerview.widget.RecyclerView;

import org.app.batterydukan.ui.main.Feed.FeedsFragment;

/**
 * Tells the feed adapter that items were inserted, starting at the current item count.
 */
public final class ScrollToLastRunnable implements Runnable {
    public final FeedsFragment fragment;

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = fragment.getFeedAdapter();
        if (adapter != null) {
            FeedAdapter feedAdapter = fragment.getFeedAdapter();
            // This is null only if the second getFeedAdapter call returns null; unboxing a null
            // here would throw NullPointerException.
            Integer itemCount = feedAdapter != null ? feedAdapter.getItemCount() : null;
            // The second argument is a count, not an end index: with 10 posts it reports 9 items.
            adapter.notifyItemRangeInserted(itemCount, fragment.getPosts().size() - 1);
        }
    }

    public ScrollToLastRunnable(FeedsFragment fragment) {
        this.fragment = fragment;
    }

}
