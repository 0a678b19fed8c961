// Stand-in for PreviewView's implementation: puts its view in the host and is told when the surface is released.
package preview;

import android.view.View;

import surface.SurfaceRequestInfo;

public abstract class PreviewImpl {
    public final PreviewHost host;
    public final View view;

    PreviewImpl(PreviewHost host, View view) {
        this.host = host;
        this.view = view;
    }

    public void onSurfaceRequested(SurfaceRequestInfo request, Runnable onSurfaceNotInUse) {
        host.removeAllViews();
        host.addView(view);
        request.setReleaseListener(onSurfaceNotInUse);
        host.updateTransform();
    }
}
