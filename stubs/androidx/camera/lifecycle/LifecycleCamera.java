// Stand-in for CameraX's LifecycleCamera: the camera opened for an owner with its bound use cases.
package androidx.camera.lifecycle;

import android.app.Activity;

import camera.UseCase;

import cameraconfig.CameraInfoAdapter;

import cameracore.CameraHandle;

import cameraimpl.UseCaseAdapter;

import java.util.List;

public final class LifecycleCamera {
    public final UseCaseAdapter c_2;
    private final CameraInfoAdapter info;

    LifecycleCamera(Activity owner, CameraHandle camera, List<UseCase> useCases) {
        c_2 = new UseCaseAdapter(camera, useCases);
        info = new B.d_2(camera.getCameraInfo());
        // Opens and binds at once, unlike CameraX, which waits for the owner's lifecycle to start.
        camera.getCameraState().setValue("OPEN");
        useCases.forEach(useCase -> useCase.bind(camera, owner));
    }

    public CameraInfoAdapter b() {
        return info;
    }

    void unbind() {
        c_2.useCases.forEach(UseCase::unbind);
        c_2.camera.getCameraState().setValue("CLOSED");
    }
}
