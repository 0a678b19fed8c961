// Stand-in for CameraX's ImageProxy: one frame (b.g() its image, e.d() its rotation), handed back to the camera on close.
package v;

import cameraimpl.FrameImage;

public final class m0_2 {
    public final FrameImage b;
    public final FrameImage e;
    private Runnable onClose;

    public m0_2(FrameImage image, Runnable onClose) {
        this.b = image;
        this.e = image;
        this.onClose = onClose;
    }

    public synchronized void close() {
        if (onClose != null) {
            onClose.run();
            onClose = null;
        }
    }
}
