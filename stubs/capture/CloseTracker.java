// Stand-in for a capture session's closed state.
package capture;

public final class CloseTracker {
    public volatile boolean closed;

    public void markClosed() {
        closed = true;
    }
}
