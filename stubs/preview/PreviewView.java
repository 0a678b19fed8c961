// Stand-in for CameraX's PreviewView.
package preview;

import android.content.Context;

import app.holder.TaggedHolder;

import camera.MeteringPointFactory;

public final class PreviewView extends PreviewHost {
    public PreviewScaleType scaleType = PreviewScaleType.FILL_CENTER;

    public PreviewView(Context context) {
        super(context);
    }

    public void setImplementationMode(ImplementationMode mode) {
        this.mode = mode;
    }

    public void setScaleType(PreviewScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Each call builds a new provider, unlike CameraX, which returns one fixed provider.
     */
    public TaggedHolder getSurfaceProvider() {
        return new TaggedHolder(0, this);
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return viewport;
    }
}
