// Stand-in for CameraX's lifecycle camera provider: binds use cases to the camera and unbinds them.
package androidx.camera.lifecycle;

import android.app.Activity;

import camera.CameraCore;
import camera.CameraSelector;
import camera.SessionConfig;

import com.google.common.util.concurrent.ListenableFuture;

import futures.FutureUtils;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final Object a = new Object();
    public ListenableFuture b;
    public final ListenableFuture c_2 = FutureUtils.immediate(null);
    public volatile CameraCore e;
    private final List<LifecycleCamera> bound = new ArrayList<>();

    public static void b(d_2 provider, int operatingMode) {
        provider.e.runtime.coordinator.mode = operatingMode;
    }

    public static LifecycleCamera c(d_2 provider, Activity owner, CameraSelector selector, SessionConfig config) {
        // Each call builds a new camera, unlike CameraX, which reuses the one already bound for
        // that owner and camera.
        LifecycleCamera camera = new LifecycleCamera(owner, selector.select(provider.e.runtime), config.useCases);
        synchronized (provider.a) {
            provider.bound.add(camera);
        }
        return camera;
    }

    public void e() {
        synchronized (a) {
            bound.forEach(LifecycleCamera::unbind);
            bound.clear();
        }
    }
}
