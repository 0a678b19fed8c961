// Stand-in for CameraX's ZoomState.
package camera;

/**
 * Keeps only the maximum ratio.
 */
public final class ZoomState {
    private final float maxZoomRatio;

    public ZoomState(float maxZoomRatio) {
        this.maxZoomRatio = maxZoomRatio;
    }

    public float getMaxZoomRatio() {
        return maxZoomRatio;
    }
}
