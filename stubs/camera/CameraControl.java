// Stand-in for the device's camera control: keeps the torch state and the focus requests it got.
package camera;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraControl {
    public volatile boolean torch;
    public final List<FocusMeteringAction> focusRequests = new CopyOnWriteArrayList<>();

    public void i(boolean enabled) {
        torch = enabled;
    }

    public void startFocusAndMetering(FocusMeteringAction action) {
        focusRequests.add(action);
    }
}
