// Stand-in for ML Kit's ZoomSuggestionOptions: the zoom callback and the camera's maximum zoom.
package barcodeoptions;

import app.callbacks.ScannerDensity;

public final class ZoomOptions {
    public final ScannerDensity callback;
    public final float maxZoom;

    public ZoomOptions(ScannerDensity callback, float maxZoom) {
        this.callback = callback;
        this.maxZoom = maxZoom;
    }
}
