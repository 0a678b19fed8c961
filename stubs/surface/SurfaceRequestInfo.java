// Stand-in for CameraX's SurfaceRequest: a bound preview's request for a surface, released when it is unbound.
package surface;

import cameracore.CameraHandle;

import java.util.concurrent.Executor;

public final class SurfaceRequestInfo {
    public final CameraHandle camera;
    private Runnable releaseListener;
    private boolean released;

    public SurfaceRequestInfo(CameraHandle camera) {
        this.camera = camera;
    }

    public void setTransformationListener(Executor executor, Runnable listener) {
        executor.execute(listener);
    }

    public void setReleaseListener(Runnable listener) {
        synchronized (this) {
            releaseListener = listener;
            if (!released) {
                return;
            }
        }
        listener.run();
    }

    public void release() {
        Runnable listener;
        synchronized (this) {
            released = true;
            listener = releaseListener;
        }
        if (listener != null) {
            listener.run();
        }
    }
}
