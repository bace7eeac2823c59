package app.feed.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.Hashtags;

/**
 * Binds each hashtag to a checkbox. It inflates the same row layout as the user picker.
 */
public final class HashtagAdapter extends RecyclerView.Adapter {
    public final Context context;
    public HashtagListener listener;
    public List<Hashtags> hashtags;
    /** The hashtags ticked so far; each bound row shows whether its hashtag is among them. */
    public List<Hashtags> selected;

    @Override
    public int getItemCount() {
        // The list must not be null. It starts empty and may be swapped through the public field.
        return this.hashtags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FollowerToggleViewHolder holder = (FollowerToggleViewHolder) viewHolder;
        Hashtags hashtag = hashtags.get(position);
        // The label is the tag with a leading '#', for example "#solar" from "solar".
        holder.getCheckBox().setText(new StringBuilder().append('#').append(hashtag.getHashtag()).toString());
        // The previous listener is dropped before the tick is set from the selection, so a recycled
        // row shows its own hashtag's state without reporting it; the new listener then reports
        // the row's current hashtag.
        holder.getCheckBox().setOnCheckedChangeListener(null);
        holder.getCheckBox().setChecked(selected.contains(hashtag));
        holder.getCheckBox().setOnCheckedChangeListener(new HashtagCheckListener(this, hashtag));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.select_user_item, parent, false);
        return new FollowerToggleViewHolder(inflate);
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void update(List<Hashtags> hashtags) {
        this.hashtags = hashtags;
        notifyDataSetChanged();
    }

    public HashtagAdapter(Context context) {
        this.context = context;
        this.hashtags = new ArrayList<>();
        this.selected = new ArrayList<>();
    }
}
