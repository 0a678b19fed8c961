// Stand-in for CameraX's UseCase: a stream bound to a camera, active (state 1) or inactive (2).
package camera;

import android.app.Activity;

import cameracore.CameraHandle;

public abstract class UseCase {
    public volatile int state = 2;
    volatile CameraHandle camera;
    Activity owner;

    public void notifyActive() {
        state = 1;
        update();
    }

    public void notifyInactive() {
        state = 2;
        update();
    }

    public void bind(CameraHandle camera, Activity owner) {
        this.owner = owner;
        this.camera = camera;
        update();
    }

    public void unbind() {
        camera = null;
        update();
    }

    abstract void update();
}
