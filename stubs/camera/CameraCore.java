// Stand-in for the CameraX instance: sets up the camera runtime off the main thread.
package camera;

import android.content.Context;

import cameraimpl.CameraRuntime;

import futures.FutureChain;

public final class CameraCore {
    public volatile CameraRuntime runtime;

    public CameraCore(Context context, Object configProvider) {
    }

    public FutureChain initialize() {
        FutureChain done = new FutureChain();
        new Thread(() -> {
            runtime = new CameraRuntime();
            done.set(null);
        }, "camera-init").start();
        return done;
    }
}
