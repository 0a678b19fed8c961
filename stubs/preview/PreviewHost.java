// Stand-in for CameraX's PreviewView base: a FrameLayout showing the stream, mapping view points to it (fill centre).
package preview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.Rational;
import android.view.View;
import android.widget.FrameLayout;

import camera.CameraInfo;
import camera.LiveValue;

import java.util.concurrent.atomic.AtomicReference;

import surface.SurfaceRequestInfo;

public class PreviewHost extends FrameLayout {
    public final ViewportInfo viewport = new ViewportInfo();
    public final ViewportInfo transformation = viewport;
    public final LiveValue streamState = new LiveValue("IDLE");
    public final AtomicReference<StreamStateObserver> activeObserver = new AtomicReference<>();
    public final View overlayView;
    public CameraInfo cameraInfo;
    public PreviewImpl implementation;
    public ImplementationMode mode = ImplementationMode.PERFORMANCE;

    public PreviewHost(Context context) {
        super(context);
        overlayView = new View(context);
    }

    /**
     * The request is ignored, unlike CameraX, whose check also weighs the request and the device.
     */
    public static boolean needsTextureView(SurfaceRequestInfo request, ImplementationMode mode) {
        return mode == ImplementationMode.COMPATIBLE;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateTransform();
    }

    /**
     * Only the aspect ratio and view size shape this fill-centre matrix, unlike CameraX, which
     * also applies the crop rect, rotation and scale type.
     */
    public void updateTransform() {
        Rational aspect = viewport.surfaceAspectRatio;
        int width = getWidth();
        int height = getHeight();
        if (aspect == null || width == 0 || height == 0) {
            return;
        }
        float shownHeight = Math.max(height, width / aspect.floatValue());
        float shownWidth = shownHeight * aspect.floatValue();
        Matrix matrix = new Matrix();
        matrix.setTranslate((shownWidth - width) / 2, (shownHeight - height) / 2);
        matrix.postScale(1 / shownWidth, 1 / shownHeight);
        synchronized (viewport) {
            viewport.transformMatrix = matrix;
        }
    }
}
