// Stand-in for ML Kit's InputImage: a frame (media image or bitmap) and its luminance for decoding.
package e2;

import android.graphics.Bitmap;
import android.media.Image;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import java.nio.ByteBuffer;

public class a_2 {
    public final int c;
    public final int d;
    private final Image image;
    private final Bitmap bitmap;
    private final int rotation;

    /**
     * Rotation is fixed at 0 here, where ML Kit's fromBitmap takes one.
     */
    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.image = null;
        this.c = bitmap.getWidth();
        this.d = bitmap.getHeight();
        this.rotation = 0;
    }

    /**
     * The image format is not checked here, unlike ML Kit's fromMediaImage, which accepts only
     * YUV_420_888 and JPEG.
     */
    public a_2(Image image, int width, int height, int rotation) {
        b(rotation);
        this.image = image;
        this.bitmap = null;
        this.c = width;
        this.d = height;
        this.rotation = rotation;
    }

    public static void b(int rotation) {
        if (rotation % 90 != 0 || rotation < 0 || rotation > 270) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180 and 270 are supported currently.");
        }
    }

    /** The upright luminance: the Y plane turned by the rotation, or the bitmap's pixels. */
    public LuminanceSource luminance() {
        int w = c, h = d;
        if (bitmap != null) {
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            return new RGBLuminanceSource(w, h, pixels);
        }
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride(), pixelStride = plane.getPixelStride();
        boolean swap = rotation == 90 || rotation == 270;
        int ow = swap ? h : w, oh = swap ? w : h;
        byte[] out = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx = rotation == 90 ? h - 1 - y : rotation == 180 ? w - 1 - x : rotation == 270 ? y : x;
                int ny = rotation == 90 ? x : rotation == 180 ? h - 1 - y : rotation == 270 ? w - 1 - x : y;
                out[ny * ow + nx] = buffer.get(y * rowStride + x * pixelStride);
            }
        }
        return new PlanarYUVLuminanceSource(out, ow, oh, 0, 0, ow, oh, false);
    }
}
