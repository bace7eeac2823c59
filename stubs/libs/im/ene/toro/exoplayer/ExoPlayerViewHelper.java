// Stand-in for Toro 3's exoplayer.ExoPlayerViewHelper (not served by any registry here): plays one
// ToroPlayer's video with a SimpleExoPlayer borrowed from an ExoCreator, shown in the holder's
// PlayerView, and tells the holder's EventListeners how playback goes.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public final class ExoPlayerViewHelper {
    private final ToroPlayer player;
    private final Uri uri;
    private final List<ToroPlayer.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Player.Listener exoListener = new Player.Listener() {
        @Override
        public void onEvents(Player exoPlayer, Player.Events events) {
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
                dispatchState(exoPlayer.getPlaybackState(), exoPlayer.getPlayWhenReady());
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            for (ToroPlayer.EventListener listener : listeners) {
                listener.onFirstFrameRendered();
            }
        }
    };
    private ExoCreator creator;
    private SimpleExoPlayer exoPlayer;
    private PlaybackInfo playbackInfo = new PlaybackInfo();

    /** Uses the creator of the default config. */
    public ExoPlayerViewHelper(ToroPlayer player, Uri uri) {
        this(player, uri, null);
    }

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri, ExoCreator creator) {
        this.player = player;
        this.uri = uri;
        this.creator = creator;
    }

    /** Prepares the video from the given position and shows it in the player view. */
    public void initialize(Container container, PlaybackInfo playbackInfo) {
        if (playbackInfo != null) {
            this.playbackInfo = playbackInfo;
        }
        prepare(container.getContext());
    }

    public void play() {
        if (exoPlayer == null) {
            View view = player.getPlayerView();
            if (view == null) {
                throw new IllegalStateException("initialize the helper before play");
            }
            prepare(view.getContext());
        }
        exoPlayer.play();
    }

    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        if (exoPlayer != null) {
            playbackInfo = new PlaybackInfo(exoPlayer.getCurrentWindowIndex(), exoPlayer.getCurrentPosition());
        }
        return playbackInfo;
    }

    public void addPlayerEventListener(ToroPlayer.EventListener listener) {
        listeners.add(listener);
    }

    public void removePlayerEventListener(ToroPlayer.EventListener listener) {
        listeners.remove(listener);
    }

    /** Keeps the position, detaches the view and hands the player back to its creator. */
    public void release() {
        if (exoPlayer == null) {
            return;
        }
        getLatestPlaybackInfo();
        exoPlayer.removeListener(exoListener);
        if (player.getPlayerView() instanceof PlayerView) {
            ((PlayerView) player.getPlayerView()).setPlayer(null);
        }
        creator.releasePlayer(exoPlayer);
        exoPlayer = null;
    }

    private void prepare(Context context) {
        if (exoPlayer != null) {
            return;
        }
        if (creator == null) {
            creator = ToroExo.with(context).getDefaultCreator();
        }
        exoPlayer = creator.acquirePlayer();
        exoPlayer.addListener(exoListener);
        exoPlayer.setMediaSource(creator.createMediaSource(uri));
        exoPlayer.seekTo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
        exoPlayer.prepare();
        if (player.getPlayerView() instanceof PlayerView) {
            ((PlayerView) player.getPlayerView()).setPlayer(exoPlayer);
        }
    }

    private void dispatchState(int state, boolean playWhenReady) {
        for (ToroPlayer.EventListener listener : listeners) {
            if (state == Player.STATE_BUFFERING) {
                listener.onBuffering();
            } else if (state == Player.STATE_READY) {
                if (playWhenReady) {
                    listener.onPlaying();
                } else {
                    listener.onPaused();
                }
            } else if (state == Player.STATE_ENDED) {
                listener.onCompleted();
            }
        }
    }
}
