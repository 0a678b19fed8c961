// Stand-in for CameraX's SessionConfig: the use cases to bind together.
package camera;

import java.util.List;

public final class SessionConfig {
    public final List<UseCase> useCases;

    public SessionConfig(List<UseCase> useCases, Object viewPort, List<?> effects) {
        this.useCases = useCases;
    }
}
