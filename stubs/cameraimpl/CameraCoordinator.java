// Stand-in for CameraX's camera coordinator: the operating mode (1 single, 2 concurrent).
package cameraimpl;

public final class CameraCoordinator {
    public volatile int mode;

    public int getCameraOperatingMode() {
        return mode;
    }
}
