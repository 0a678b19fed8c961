// Stand-in for CameraX's MeteringPointFactory: the aspect ratio of the surface its points lie on.
package camera;

import android.util.Rational;

public class MeteringPointFactory {
    public Rational surfaceAspectRatio;
}
