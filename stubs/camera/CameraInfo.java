// Stand-in for the device's camera info: a back camera with a 4:3 sensor, 8x zoom and a flash unit.
package camera;

import android.graphics.Rect;

public final class CameraInfo {
    public final int lensFacing = 1;
    private final boolean flashUnit = true;
    private final LiveValue zoomState = new LiveValue(new ZoomState(8f));

    public Rect getSensorRect() {
        return new Rect(0, 0, 4000, 3000);
    }

    public LiveValue getZoomState() {
        return zoomState;
    }

    public boolean hasFlashUnit() {
        return flashUnit;
    }

    public boolean p() {
        return hasFlashUnit();
    }
}
