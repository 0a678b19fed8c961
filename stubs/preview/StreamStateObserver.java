// Stand-in for PreviewView's stream state observer: the preview streams while the camera is open.
package preview;

import camera.CameraInfo;
import camera.LiveValue;

import java.util.function.Consumer;

public final class StreamStateObserver implements Consumer<Object> {
    public final LiveValue streamState;

    public StreamStateObserver(CameraInfo cameraInfo, LiveValue streamState, PreviewImpl implementation) {
        this.streamState = streamState;
    }

    @Override
    public void accept(Object cameraState) {
        streamState.setValue("OPEN".equals(cameraState) ? "STREAMING" : "IDLE");
    }
}
