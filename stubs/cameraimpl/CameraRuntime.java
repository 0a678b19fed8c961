// Stand-in for CameraX's camera runtime: the device's camera and the operating-mode coordinator.
package cameraimpl;

import cameracore.CameraHandle;

public final class CameraRuntime {
    public final CameraCoordinator coordinator = new CameraCoordinator();
    public final CameraHandle camera = new CameraHandle();
}
