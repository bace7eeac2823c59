// Stand-in for Toro 3's media.PlaybackInfo (not served by any registry here): where a player
// stopped, so that it resumes there.
package im.ene.toro.media;

public final class PlaybackInfo {
    private final int resumeWindow;
    private final long resumePosition;

    public PlaybackInfo() {
        this(0, 0L);
    }

    public PlaybackInfo(int resumeWindow, long resumePosition) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
    }

    public int getResumeWindow() {
        return resumeWindow;
    }

    public long getResumePosition() {
        return resumePosition;
    }
}
