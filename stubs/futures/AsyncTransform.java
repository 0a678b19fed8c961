// Stand-in for CameraX's AsyncFunction.
package futures;

import concurrent.FutureResult;

public interface AsyncTransform {
    FutureResult apply(Object input);
}
