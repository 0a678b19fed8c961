// Stand-in for CameraX's Preview: asks its surface provider for a surface while bound.
package camera;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import surface.SurfaceRequestHandler;
import surface.SurfaceRequestInfo;

public final class Preview extends UseCase {
    public static final Executor DEFAULT_SURFACE_PROVIDER_EXECUTOR = task -> new Handler(Looper.getMainLooper()).post(task);
    public Executor surfaceProviderExecutor = DEFAULT_SURFACE_PROVIDER_EXECUTOR;
    private SurfaceRequestHandler provider;
    private SurfaceRequestInfo request;

    /**
     * The config is ignored here, so options such as the target resolution have no effect, unlike
     * CameraX's Preview.
     */
    public Preview(cameraconfig.PreviewConfig config) {
    }

    public void setSurfaceProvider(SurfaceRequestHandler provider) {
        this.provider = provider;
        update();
    }

    @Override
    synchronized void update() {
        if (camera != null && provider != null && request == null) {
            SurfaceRequestInfo next = request = new SurfaceRequestInfo(camera);
            SurfaceRequestHandler handler = provider;
            surfaceProviderExecutor.execute(() -> handler.onSurfaceRequested(next));
        } else if (camera == null && request != null) {
            request.release();
            request = null;
        }
    }
}
