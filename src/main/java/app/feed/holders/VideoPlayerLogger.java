/*
 * Toro player event listener that only writes each playback state change (paused, playing, first
 * frame, buffering, completed) as a Timber debug line.
 */
package app.feed.holders;

import im.ene.toro.ToroPlayer;

import timber.log.Timber;

public final class VideoPlayerLogger implements ToroPlayer.EventListener {

    @Override
    public void onPaused() {
        logMessage("Paused  ");
    }

    @Override
    public void onPlaying() {
        logMessage("Playing ");
    }

    @Override
    public void onFirstFrameRendered() {
        logMessage("First frame rendered  ");
    }

    @Override
    public void onBuffering() {
        logMessage("Buffering ");
    }

    @Override
    public void onCompleted() {
        logMessage("Completed  ");
    }

    private void logMessage(String message) {
        // Every message shares one dashed prefix, so all player events can be found in the log by
        // that prefix.
        Timber.d("------------------VideoPlayer-------------------- " + message);
    }

}
