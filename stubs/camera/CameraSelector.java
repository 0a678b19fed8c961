// Stand-in for CameraX's CameraSelector: picks the camera by lens facing (1 = back).
package camera;

import cameracore.CameraHandle;

import cameraimpl.CameraRuntime;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(1);
    public final int lensFacing;

    public CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public CameraHandle select(CameraRuntime runtime) {
        // Only the runtime's single camera is checked, where CameraX filters every available
        // camera.
        if (runtime.camera.getCameraInfo().lensFacing != lensFacing) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        return runtime.camera;
    }
}
