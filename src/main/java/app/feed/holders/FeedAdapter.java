/*
 * RecyclerView adapter over a list of posts that picks one of two holder kinds for each row. Posts
 * with a video URL get a video holder and all others get a feed holder. Binding passes the post at
 * that position to the holder.
 */
package app.feed.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.app.batterydukan.ui.model.CreatePostResponse;

public final class FeedAdapter extends RecyclerView.Adapter {

    /**
     * Read only when a holder is created, so it must be set before rows are laid out; holders made
     * earlier keep the value they were given.
     */
    public FeedItemListener itemListener;
    public final Context context;
    public final List<CreatePostResponse> feeds;
    public final int viewTypeImage;
    public final int viewTypeVideo;

    public FeedAdapter(Context context, List<CreatePostResponse> feeds) {
        super();
        this.context = context;
        this.feeds = feeds;
        viewTypeImage = 1;
        viewTypeVideo = 2;
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((PostViewHolder) viewHolder).bind(feeds.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        CharSequence videoUrl = feeds.get(position).getVideoUrl();
        // A null or zero-length video URL falls through to type 1, the image row.
        if (videoUrl != null && videoUrl.length() != 0) {
            return viewTypeVideo;
        }
        return viewTypeImage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        PostViewHolder holder;
        if (viewType == viewTypeVideo) {
            holder = new VideoViewHolder(inflater, parent, context, itemListener);
        } else {
            holder = new FeedViewHolder(inflater, parent, context, itemListener);
        }
        return holder;
    }
}
