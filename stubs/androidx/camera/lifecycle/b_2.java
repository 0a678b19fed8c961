// Stand-in for CameraX's provider init function: starts the camera core's initialization.
package androidx.camera.lifecycle;

import camera.CameraCore;

import function.Transform;

public final class b_2 implements Transform {
    private final CameraCore core;

    public b_2(CameraCore core) {
        this.core = core;
    }

    @Override
    public Object apply(Object input) {
        return core.initialize();
    }
}
