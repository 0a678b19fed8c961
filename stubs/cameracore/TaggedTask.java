// Stand-in for PreviewView's hand-over (kind 14): serves a surface request on the main thread.
package cameracore;

import app.holder.TaggedHolder;

import surface.SurfaceRequestInfo;

public final class TaggedTask implements Runnable {
    private final TaggedHolder holder;
    private final SurfaceRequestInfo request;

    public TaggedTask(int kind, TaggedHolder holder, SurfaceRequestInfo request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        holder.onSurfaceRequested(request);
    }
}
