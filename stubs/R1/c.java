// Stand-in for Play Services' CancellationToken: set once the detector closes.
package R1;

public final class c {
    public volatile boolean cancelled;
}
