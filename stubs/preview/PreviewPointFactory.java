// Stand-in for PreviewView's metering point factory: the matrix from view points to normalized surface points.
package preview;

import android.graphics.Matrix;
import android.graphics.PointF;

import camera.MeteringPointFactory;

public class PreviewPointFactory extends MeteringPointFactory {
    public static final PointF INVALID_POINT = new PointF(2f, 2f);
    public Matrix transformMatrix;
}
