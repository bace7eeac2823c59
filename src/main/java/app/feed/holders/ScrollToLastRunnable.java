package app.feed.holders;

import androidx.recyclerview.widget.RecyclerView;

import org.app.batterydukan.ui.main.Feed.FeedsFragment;

/**
 * Tells the feed adapter that the items from position {@code from} to the end were inserted.
 */
public final class ScrollToLastRunnable implements Runnable {
    public final FeedsFragment fragment;
    public final int from;

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = fragment.getFeedAdapter();
        if (adapter != null) {
            adapter.notifyItemRangeInserted(from, fragment.getPosts().size() - from);
        }
    }

    public ScrollToLastRunnable(FeedsFragment fragment, int from) {
        this.fragment = fragment;
        this.from = from;
    }

}
