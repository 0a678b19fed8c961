// Stand-in for CameraX's camera control implementation: submits its current settings to the device.
package o;

public final class o_2 {
    public int submissions;

    public synchronized void a(V.i_2 completer) {
        submissions++;
        completer.a(null);
    }
}
