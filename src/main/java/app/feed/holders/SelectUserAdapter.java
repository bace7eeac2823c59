package app.feed.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.model.FollowResponse;
import org.app.batterydukan.ui.model.NetworkUserResponse;

/**
 * Binds each follow entry to a checkbox labelled with its user name. The list starts empty and can
 * be replaced through the public field.
 */
public final class SelectUserAdapter extends RecyclerView.Adapter {
    public final Context context;
    public SelectUserListener listener;
    public List<FollowResponse> users;
    /** The users ticked so far; each bound row shows whether its user is among them. */
    public List<NetworkUserResponse> selected;

    @Override
    public int getItemCount() {
        // The list must not be null. A null list would throw here on the first layout pass.
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FollowerCheckViewHolder holder = (FollowerCheckViewHolder) viewHolder;
        FollowResponse followResponse = users.get(position);
        // getUser() must not return null for any entry, or the bind throws.
        holder.getCheckBox().setText(followResponse.getUser().getUserName());
        // The previous listener is dropped before the tick is set from the selection, so a recycled
        // checkbox shows its own user's state without reporting it; the new listener then reports
        // the entry now bound to it.
        holder.getCheckBox().setOnCheckedChangeListener(null);
        holder.getCheckBox().setChecked(selected.contains(followResponse.getUser()));
        holder.getCheckBox().setOnCheckedChangeListener(new SelectUserCheckListener(this, followResponse));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.select_user_item, parent, false);
        return new FollowerCheckViewHolder(inflate);
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void update(List<FollowResponse> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    public SelectUserAdapter(Context context) {
        this.context = context;
        this.users = new ArrayList<>();
        this.selected = new ArrayList<>();
    }
}
