// Stand-in for CameraX's MeteringPoint: a normalized point on the camera surface.
package camera;

import android.util.Rational;

public final class MeteringPoint {
    public float x;
    public float y;
    public Rational aspectRatio;
}
