// Stand-in for CameraX's DeferrableSurface: a surface kept for a session until released.
package cameracore;

public final class HeldSurface {
    public volatile boolean released;

    public void release() {
        released = true;
    }
}
