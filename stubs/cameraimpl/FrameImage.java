// Stand-in for a camera frame: a YUV_420_888 media image, Y = the picture's luminance, U/V = 128.
package cameraimpl;

import android.graphics.ImageFormat;
import android.media.Image;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class FrameImage extends Image {
    private final int width;
    private final int height;
    private final Plane[] planes;

    public FrameImage(BufferedImage picture) {
        width = picture.getWidth();
        height = picture.getHeight();
        byte[] luma = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                luma[y * width + x] = (byte) ((299 * (rgb >> 16 & 255) + 587 * (rgb >> 8 & 255) + 114 * (rgb & 255)) / 1000);
            }
        }
        int chromaWidth = (width + 1) / 2;
        byte[] chroma = new byte[chromaWidth * ((height + 1) / 2)];
        Arrays.fill(chroma, (byte) 128);
        planes = new Plane[]{plane(luma, width), plane(chroma, chromaWidth), plane(chroma.clone(), chromaWidth)};
    }

    private static Plane plane(byte[] data, int rowStride) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        return new Plane() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }

    public Image g() {
        return this;
    }

    public int d() {
        return 0;
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Every frame reports timestamp 0 here, where a camera image carries its capture time.
     */
    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return planes;
    }

    /**
     * Closing does nothing here, so the planes stay readable, unlike android.media.Image, whose
     * methods throw IllegalStateException after close.
     */
    @Override
    public void close() {
    }
}
