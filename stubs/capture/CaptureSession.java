// Stand-in for CameraX's capture session: the surfaces it holds, kept in its repository until closed.
package capture;

import cameracore.HeldSurface;

import java.util.List;

public final class CaptureSession {
    public final Object lock = new Object();
    public final CloseTracker closeTracker = new CloseTracker();
    public final SessionRepository repository;
    public List<HeldSurface> heldSurfaces;

    public CaptureSession(SessionRepository repository, List<HeldSurface> heldSurfaces) {
        this.repository = repository;
        this.heldSurfaces = heldSurfaces;
        synchronized (repository.lock) {
            repository.closingSessions.add(this);
        }
    }
}
