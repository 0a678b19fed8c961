// Stand-in for CameraX's Preview.SurfaceProvider.
package surface;

public interface SurfaceRequestHandler {
    void onSurfaceRequested(SurfaceRequestInfo request);
}
