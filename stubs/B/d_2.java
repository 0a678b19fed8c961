// Stand-in for CameraX's internal camera info: b is the device's info (p() = has a flash unit).
package B;

import camera.CameraInfo;

import cameraconfig.CameraInfoAdapter;

public final class d_2 extends CameraInfoAdapter {
    public final CameraInfo b;

    public d_2(CameraInfo info) {
        super(info);
        this.b = info;
    }
}
