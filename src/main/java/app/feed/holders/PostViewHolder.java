/*
 * Common base for feed row holders; bind does nothing unless a subclass overrides it.
 */
package app.feed.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PostViewHolder extends RecyclerView.ViewHolder {
    public PostViewHolder(View view) {
        super(view);
    }

    public void bind(Object item) { }
}
