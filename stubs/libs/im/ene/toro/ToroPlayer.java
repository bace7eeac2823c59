// Stand-in for Toro 3's ToroPlayer (not served by any registry here): a view holder that a
// Container plays. The app's holder implements play, isPlaying, getCurrentPlaybackInfo and release;
// a holder that gives no player view keeps the defaults below and is never played.
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {

    void play();

    boolean isPlaying();

    PlaybackInfo getCurrentPlaybackInfo();

    void release();

    default View getPlayerView() {
        return null;
    }

    /** Called by the Container before play, with the position saved for this item. */
    default void initialize(Container container, PlaybackInfo playbackInfo) {
    }

    default void pause() {
    }

    default boolean wantsToPlay() {
        return getPlayerView() != null;
    }

    interface EventListener {
        void onFirstFrameRendered();

        void onBuffering();

        void onPlaying();

        void onPaused();

        void onCompleted();
    }
}
