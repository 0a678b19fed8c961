/*
 * Checks, through assertions, the several roles one TaggedHolder class plays in the camera stack,
 * each chosen by the constructor used: a quirk list with class-name queries, a preview surface
 * provider, a failure callback for opening a capture session, and an async wrapper around a
 * Transform. Robolectric supplies the Android classes and a paused main looper. The preview test
 * drains that looper by hand, so it can check work that was handed over from a worker thread both
 * before and after it runs. Each test builds its own objects, so no state is shared between tests.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.util.Rational;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

import cameracore.CameraHandle;
import cameracore.CameraQuirk;
import cameracore.HeldSurface;

import capture.CaptureSession;
import capture.SessionRepository;

import function.Transform;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preview.ImplementationMode;
import preview.PreviewImpl;
import preview.PreviewView;
import preview.SurfaceViewImpl;
import preview.TextureViewImpl;

import surface.SurfaceRequestInfo;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderCameraTest {
    /**
     * BaseQuirk and its subclass let the queries tell an exact class match from an instanceof
     * match. A SubQuirk counts as a BaseQuirk for containsInstanceOf and filterInstancesOf, but
     * not for findExactInstance.
     */
    static class BaseQuirk implements CameraQuirk {
    }

    static final class SubQuirk extends BaseQuirk {
    }

    @Test
    public void quirkListQueries() {
        BaseQuirk base = new BaseQuirk();
        SubQuirk sub = new SubQuirk();
        TaggedHolder quirks = new TaggedHolder(List.of(base, sub, new ExtraCroppingQuirk()));
        // The names are simple class names in list order, joined by a space, a bar and a space.
        assertEquals("BaseQuirk | SubQuirk | ExtraCroppingQuirk", TaggedHolder.joinClassNames(quirks));
        assertEquals("", TaggedHolder.joinClassNames(new TaggedHolder(List.of())));
        assertTrue(quirks.containsInstanceOf(BaseQuirk.class));
        // A base instance does not satisfy a query for its subclass.
        assertFalse(new TaggedHolder(List.of(base)).containsInstanceOf(SubQuirk.class));
        assertSame(base, quirks.findExactInstance(BaseQuirk.class));
        assertSame(sub, quirks.findExactInstance(SubQuirk.class));
        // A lone SubQuirk gives null for BaseQuirk even though it is one. This shows that
        // findExactInstance compares exact classes, not instanceof.
        assertNull(new TaggedHolder(List.of(sub)).findExactInstance(BaseQuirk.class));
        // filterInstancesOf keeps list order, includes subclasses and drops the unrelated
        // ExtraCroppingQuirk.
        assertEquals(List.of(base, sub), quirks.filterInstancesOf(BaseQuirk.class));
        assertNull(new TaggedHolder(29).value);
    }

    @Test
    public void surfaceRequestSetsUpPreview() throws Exception {
        PreviewView view = new PreviewView(RuntimeEnvironment.getApplication());
        CameraHandle camera = new CameraHandle();
        SurfaceRequestInfo request = new SurfaceRequestInfo(camera);
        TaggedHolder provider = view.getSurfaceProvider();
        // The request arrives from a thread other than main. Right after join nothing is installed
        // yet, and the setup only appears once the main looper is drained.
        Thread worker = new Thread(() -> provider.onSurfaceRequested(request));
        worker.start();
        worker.join();
        assertNull(view.implementation);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(camera.getCameraInfo(), view.cameraInfo);
        // The viewport has a 4000 by 3000 sensor rectangle, and 4000/3000 reduces to the 4:3
        // surface ratio.
        assertEquals(new Rational(4, 3), view.viewport.surfaceAspectRatio);
        assertEquals(new Rect(0, 0, 4000, 3000), view.viewport.sensorRect);
        PreviewImpl first = view.implementation;
        assertTrue(first instanceof SurfaceViewImpl);
        assertEquals(2, view.getChildCount());
        // Moving the camera state to OPEN and draining the looper turns the stream state into
        // STREAMING.
        camera.getCameraState().setValue("OPEN");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("STREAMING", view.streamState.getValue());

        // This request is made directly on the test thread and with the same mode. It takes effect
        // without idling, reuses the existing implementation and adds no child.
        provider.onSurfaceRequested(new SurfaceRequestInfo(camera));
        assertSame(first, view.implementation);
        assertEquals(2, view.getChildCount());
        // Switching to COMPATIBLE makes the next request swap in a TextureViewImpl.
        view.setImplementationMode(ImplementationMode.COMPATIBLE);
        SurfaceRequestInfo textured = new SurfaceRequestInfo(camera);
        provider.onSurfaceRequested(textured);
        assertTrue(view.implementation instanceof TextureViewImpl);

        // Releasing the request clears the active observer and returns the stream state to IDLE.
        textured.release();
        assertNull(view.activeObserver.get());
        assertEquals("IDLE", view.streamState.getValue());
    }

    @Test
    public void failedOpenReleasesOwnAndOlderSessions() {
        SessionRepository repository = new SessionRepository();
        HeldSurface older = new HeldSurface();
        HeldSurface own = new HeldSurface();
        HeldSurface newer = new HeldSurface();
        CaptureSession first = new CaptureSession(repository, List.of(older));
        CaptureSession failed = new CaptureSession(repository, List.of(own));
        CaptureSession last = new CaptureSession(repository, List.of(newer));
        // The three sessions register in one repository in creation order. Failing the middle one
        // releases and closes it and the older session, and leaves the newer one untouched. Only
        // the failed session leaves the snapshot: first is closed with its surfaces dropped, yet
        // stays listed.
        new TaggedHolder(0, failed).onFailure(new IllegalStateException("open failed"));
        assertTrue(older.released && own.released);
        assertFalse(newer.released);
        assertNull(first.heldSurfaces);
        assertNull(failed.heldSurfaces);
        assertTrue(first.closeTracker.closed && failed.closeTracker.closed);
        assertFalse(last.closeTracker.closed);
        assertEquals(List.of(first, last), repository.snapshot());
    }

    @Test
    public void asyncTransformWrapsResultAndThrowsDirectly() throws Exception {
        // apply returns an object whose get yields the transformed value, so scan becomes scan!.
        assertEquals("scan!", new TaggedHolder(0, (Transform) input -> input + "!").apply("scan").get());
        Transform failing = input -> {
            throw new IllegalArgumentException("bad");
        };
        // An exception from the transform comes straight out of apply instead of being held in the
        // returned result.
        assertThrows(IllegalArgumentException.class, () -> new TaggedHolder(0, failing).apply("scan"));
    }
}
