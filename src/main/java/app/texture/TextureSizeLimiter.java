/*
 * Reports an image's width as a texture size when it fits a limit.
 */
package app.texture;

import android.graphics.Point;

import app.image.ImageInfo;

public final class TextureSizeLimiter {

    public final ImageInfo imageInfo;

    public final Point[] corners;

    public TextureSizeLimiter(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
        imageInfo.getBounds();
        this.corners = imageInfo.getCorners();
    }

    public final int getMaxTextureSize() {
        int width = this.imageInfo.getWidth();
        // A width of 0 or above 4096 gives -1; for example, 2048 stays 2048 and 5000 gives -1.
        return width <= 4096 ? (width == 0 ? -1 : width) : -1;
    }
}
