// Stand-in for CameraX's CameraUseCaseAdapter: the camera (a / camera) and the use cases bound to it.
package cameraimpl;

import camera.UseCase;

import cameracore.CameraHandle;

import java.util.List;

public final class UseCaseAdapter {
    public final CameraHandle a;
    public final CameraHandle camera;
    public final List<UseCase> useCases;

    public UseCaseAdapter(CameraHandle camera, List<UseCase> useCases) {
        this.a = camera;
        this.camera = camera;
        this.useCases = List.copyOf(useCases);
    }
}
