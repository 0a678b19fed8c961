// Stand-in for PreviewView's SurfaceView implementation.
package preview;

import android.view.SurfaceView;

public final class SurfaceViewImpl extends PreviewImpl {
    /**
     * The transformation is dropped, unlike CameraX, which keeps it.
     */
    public SurfaceViewImpl(PreviewHost host, ViewportInfo transformation) {
        super(host, new SurfaceView(host.getContext()));
    }
}
