// Stand-in for CameraX's capture session repository: the sessions in the order they were opened.
package capture;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class SessionRepository {
    public final Object lock = new Object();
    public final LinkedHashSet<CaptureSession> closingSessions = new LinkedHashSet<>();

    public List<CaptureSession> snapshot() {
        synchronized (lock) {
            return new ArrayList<>(closingSessions);
        }
    }
}
