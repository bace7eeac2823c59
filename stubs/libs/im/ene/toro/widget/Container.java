// Stand-in for Toro 3's widget.Container (not served by any registry here): a RecyclerView that
// plays the first ToroPlayer holder in view that wants to play, pauses it when another takes its
// place, and releases holders that leave the screen, keeping their positions for when they return.
package im.ene.toro.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import im.ene.toro.CacheManager;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

public class Container extends RecyclerView {

    private final Map<Object, PlaybackInfo> savedInfos = new HashMap<>();
    private final Set<ToroPlayer> initialized = new HashSet<>();
    private final Runnable dispatchPlayback = this::dispatchPlayback;
    private CacheManager cacheManager;
    private ToroPlayer current;

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCacheManager(CacheManager cacheManager) {
        if (this.cacheManager != cacheManager) {
            savedInfos.clear();
        }
        this.cacheManager = cacheManager;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        removeCallbacks(dispatchPlayback);
        post(dispatchPlayback);
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        releasePlayer(getChildViewHolder(child));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            dispatchPlayback();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(dispatchPlayback);
        for (int i = 0; i < getChildCount(); i++) {
            releasePlayer(getChildViewHolder(getChildAt(i)));
        }
        super.onDetachedFromWindow();
    }

    private void dispatchPlayback() {
        ToroPlayer next = null;
        int nextPosition = Integer.MAX_VALUE;
        Rect visible = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            int position = holder.getAdapterPosition();
            if (!(holder instanceof ToroPlayer) || position == NO_POSITION || position >= nextPosition) {
                continue;
            }
            ToroPlayer player = (ToroPlayer) holder;
            if (!player.wantsToPlay()) {
                continue;
            }
            // At least half of the player view (or of this container, if the view is taller) must
            // be on screen.
            View view = player.getPlayerView();
            if (view != null && view.getGlobalVisibleRect(visible)
                    && visible.height() * 2 >= Math.min(view.getHeight(), getHeight())) {
                next = player;
                nextPosition = position;
            }
        }
        if (current != null && current != next) {
            current.pause();
        }
        if (next != null && initialized.add(next)) {
            next.initialize(this, savedInfo(nextPosition));
        }
        current = next;
        if (next != null && !next.isPlaying()) {
            next.play();
        }
    }

    private PlaybackInfo savedInfo(int position) {
        Object key = cacheManager != null ? cacheManager.getKeyForOrder(position) : null;
        PlaybackInfo info = key != null ? savedInfos.get(key) : null;
        return info != null ? info : new PlaybackInfo();
    }

    /** Keeps the position of a player this container initialized, then releases it. */
    private void releasePlayer(ViewHolder holder) {
        if (!(holder instanceof ToroPlayer) || !initialized.remove(holder)) {
            return;
        }
        ToroPlayer player = (ToroPlayer) holder;
        Object key = cacheManager != null && holder.getAdapterPosition() != NO_POSITION
                ? cacheManager.getKeyForOrder(holder.getAdapterPosition()) : null;
        if (key != null) {
            savedInfos.put(key, player.getCurrentPlaybackInfo());
        }
        if (current == player) {
            current = null;
        }
        player.release();
    }
}
