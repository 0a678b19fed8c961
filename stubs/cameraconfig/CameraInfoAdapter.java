// Stand-in for CameraX's CameraInfo adapter: the bound camera's info.
package cameraconfig;

import camera.CameraInfo;

public class CameraInfoAdapter {
    public final CameraInfo cameraInfo;

    public CameraInfoAdapter(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
