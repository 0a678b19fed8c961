package app.concurrent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import app.image.ImageInfo;
import app.texture.TextureSizeLimiter;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.compat.PlatformCompat;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void namedThreadFactoryNamesThreadAndRunsTask() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        Thread thread = new NamedThreadFactory("worker").newThread(() -> ran.set(true));
        assertEquals("worker", thread.getName());
        thread.start();
        thread.join();
        assertTrue(ran.get());
    }

    @Test
    public void retryTokenCancelsPendingRetries() {
        Handler handler = PlatformCompat.createAsyncHandler(Looper.getMainLooper());
        int[] runs = {0};
        assertTrue(PlatformCompat.postDelayedWithToken(handler, () -> runs[0]++, 100));
        handler.removeCallbacksAndMessages("retry_token");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, runs[0]);
        PlatformCompat.postDelayedWithToken(handler, () -> runs[0]++, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, runs[0]);
    }

    private static int maxTextureSize(int width) {
        return new TextureSizeLimiter(new ImageInfo() {
            public Rect getBounds() { return new Rect(0, 0, width, 1); }
            public Point[] getCorners() { return new Point[0]; }
            public String getLabel() { return ""; }
            public int getWidth() { return width; }
            public int getHeight() { return 1; }
        }).getMaxTextureSize();
    }

    @Test
    public void textureSizeLimitedTo4096() {
        assertEquals(-1, maxTextureSize(0));
        assertEquals(4096, maxTextureSize(4096));
        assertEquals(-1, maxTextureSize(4097));
    }
}
