// Stand-in for PreviewView's TextureView implementation.
package preview;

import android.view.TextureView;

import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewImpl extends PreviewImpl {
    public boolean released;
    public AtomicReference<Object> pendingResult;

    /**
     * The transformation is dropped, unlike CameraX, which keeps it.
     */
    public TextureViewImpl(PreviewHost host, ViewportInfo transformation) {
        super(host, new TextureView(host.getContext()));
    }
}
