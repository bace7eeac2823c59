package app.feed.holders;

/**
 * Writes each player state change to the log under one fixed banner prefix.
 */
public final class VideoPlayerLogger implements i.a.a.d_2.b_2 {

    @Override
    public void a() {
        logMessage("Paused  ");
    }

    @Override
    public void b() {
        logMessage("Playing ");
    }

    @Override
    public void c() {
        logMessage("First frame rendered  ");
    }

    @Override
    public void d() {
        logMessage("Buffering ");
    }

    @Override
    public void e() {
        logMessage("Completed  ");
    }

    private void logMessage(String message) {
        // Empty varargs array, so the message is passed with no format arguments.
        o.a.a_2.d.a("------------------VideoPlayer-------------------- " + message, new Object[0]);
    }

}
