// Stand-in for CameraX's camera implementation state: G = open again when the camera is available, L = state (4 pending open, 5 reopening, 6 opening), K opens.
package o;

public final class D_2 {
    public boolean G;
    public int L;

    public void K(boolean fromScheduledReopen) {
        L = 6;
    }
}
