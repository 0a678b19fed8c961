// Stand-in for PreviewView's callbacks: 8 updates the host's transform, 9 ends a stream whose surface is no longer in use.
package cameracore;

import app.holder.TaggedHolder;

import preview.PreviewHost;
import preview.StreamStateObserver;

public final class TaggedCallback implements Runnable {
    private final TaggedHolder holder;
    private final Object first;
    private final Object second;
    private final int kind;

    public TaggedCallback(TaggedHolder holder, Object first, Object second, int kind) {
        this.holder = holder;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        PreviewHost host = (PreviewHost) holder.value;
        if (kind == 8) {
            host.updateTransform();
            return;
        }
        StreamStateObserver observer = (StreamStateObserver) first;
        if (host.activeObserver.compareAndSet(observer, null)) {
            observer.streamState.setValue("IDLE");
        }
        ((CameraHandle) second).getCameraState().removeObserver(observer);
    }
}
