/*
 * Robolectric tests drive ScannerActivity with camera frames supplied as PNG files through the
 * merchant.camera.frames system property, and read results from the activity's result code and
 * intent. Codes are drawn with ZXing writers into black-and-white images in a temporary folder.
 * start() sets the property, optionally grants camera permission, and sets up the activity under a
 * shared controller. Because scanning completes off the test's direct calls, await() alternates
 * idling the main looper with short sleeps until a condition holds. tearDown destroys any live
 * activity and clears the property so frames do not reach the next test.
 */
package com.soltetra.merchant.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.callbacks.ViewfinderOverlay;

import bridge.WebMessageChannel;

import camera.CameraControl;
import camera.FocusMeteringAction;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * This is kept so tearDown can destroy whichever scanner the test started last.
     */
    private ActivityController<ScannerActivity> controller;

    @After
    public void tearDown() {
        // Some tests destroy the activity themselves, and the isDestroyed check keeps it from
        // being destroyed twice.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.destroy();
        }
        System.clearProperty("merchant.camera.frames");
    }

    /**
     * Each set module becomes a black pixel and each unset one white. For example, a 240x240 QR
     * matrix yields a 240x240 RGB PNG, and its path is returned.
     */
    private String frame(BitMatrix code) throws Exception {
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /**
     * A 240-pixel QR frame holding member:1024, shared by several tests.
     */
    private String qr() throws Exception {
        return frame(new QRCodeWriter().encode("member:1024", BarcodeFormat.QR_CODE, 240, 240));
    }

    private ScannerActivity start(String scene, boolean granted, String... frames) {
        // Paths are joined with commas in the order given, for example a blank frame then a QR
        // frame. The property is set before setup() creates the activity.
        System.setProperty("merchant.camera.frames", String.join(",", frames));
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class).putExtra("scanner.scene", scene);
        controller = Robolectric.buildActivity(ScannerActivity.class, intent).setup();
        return controller.get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds, after which the final assert fails if the
        // condition still does not hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Walks the tree depth-first, adding each parent before its children.
     */
    private static List<View> views(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                views(group.getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * True if any TextView under the decor view shows exactly the given string resource.
     */
    private static boolean shows(Activity activity, int text) {
        return views(activity.getWindow().getDecorView(), new ArrayList<>()).stream()
                .anyMatch(v -> v instanceof TextView t && t.getText().toString().equals(activity.getString(text)));
    }

    /**
     * Waits for a bound camera, then idles once more so posted setup, such as the first focus
     * request, has run before the control is returned.
     */
    private static CameraControl bound(ScannerActivity activity) throws InterruptedException {
        await(() -> activity.boundCamera != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.boundCamera.c_2.camera.cameraControl;
    }

    @Test
    public void memberSceneScansPastBlankFrameToQrCode() throws Exception {
        // A blank 240 frame comes first and must not end the scan. The QR frame after it finishes
        // with RESULT_OK, its text, and format code 256.
        ScannerActivity activity = start("member", true, frame(new BitMatrix(240)), qr());
        assertTrue(shows(activity, R.string.scanner_hint_member));
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("member:1024", result.getStringExtra("scanner.result.value"));
        assertEquals(256, result.getIntExtra("scanner.result.format", 0));
    }

    @Test
    public void scannerStartAnswersThePageWithTheCode() throws Exception {
        // The property is set before MainActivity is built, so the scanner started for
        // scanner.start reads the QR frame. The reply payload carries the same value and format as
        // a direct scan.
        System.setProperty("merchant.camera.frames", qr());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JSONObject reply = new JSONObject(AppLauncher.post(main, "{\"id\":\"q\",\"method\":\"scanner.start\",\"params\":{\"scene\":\"member\"}}", 20_000));
        assertEquals("member:1024", reply.getJSONObject("payload").getString("value"));
        assertEquals(256, reply.getJSONObject("payload").getInt("format"));
    }

    @Test
    public void productSceneSkipsQrCodeAndTakesEan13() throws Exception {
        // In the product scene the QR frame is passed over and the EAN-13 frame is accepted,
        // reported with format code 32.
        String ean = frame(new EAN13Writer().encode("4006381333931", BarcodeFormat.EAN_13, 300, 120));
        ScannerActivity activity = start("product", true, qr(), ean);
        assertTrue(shows(activity, R.string.scanner_hint_product));
        await(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("4006381333931", result.getStringExtra("scanner.result.value"));
        assertEquals(32, result.getIntExtra("scanner.result.format", 0));
    }

    @Test
    public void closeButtonAndBackCancel() {
        ScannerActivity closed = start("payment", true);
        // The first ImageButton found in the tree is clicked as the close control.
        views(closed.getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(v -> v instanceof ImageButton).findFirst().get().performClick();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
        // Destroyed here because the next start replaces the controller field.
        controller.destroy();

        ScannerActivity backed = start("payment", true);
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backed).getResultCode());
    }

    @Test
    public void backAnswersThePageCancelled() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((WebMessageChannel) shadowOf(main.webView).getJavascriptInterface("MerchantNative")).postMessage("{\"id\":\"c\",\"method\":\"scanner.start\"}");
        // The scanner is rebuilt from the captured intent and cancelled with back. Its result code
        // is then handed to MainActivity under the original request code.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        controller = Robolectric.buildActivity(ScannerActivity.class, started.intent).setup();
        controller.get().onBackPressed();
        shadowOf(main).callOnActivityResult(started.requestCode, shadowOf(controller.get()).getResultCode(), null);
        AppLauncher.idle();
        // The cancelled scan reaches the page as a string payload.
        assertEquals("已取消扫码", new JSONObject(AppLauncher.lastReply(main.webView)).getString("payload"));
    }

    @Test
    public void deniedCameraFinishesWithMessage() {
        ScannerActivity activity = start("member", false);
        // Without the grant, the activity requests the permission. Answering with a denied result
        // ends it with RESULT_FIRST_USER and the denial text in scanner.error.message.
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(request, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.scanner_permission_denied),
                shadowOf(activity).getResultIntent().getStringExtra("scanner.error.message"));
    }

    @Test
    public void torchButtonShowsWithFlashAndToggles() throws Exception {
        ScannerActivity activity = start("member", true);
        // Once a camera is bound, the torch button is visible. Each click flips the control's
        // torch flag and swaps the label between scanner_resume and scanner_pause.
        CameraControl control = bound(activity);
        TextView torch = activity.torchButton;
        assertEquals(View.VISIBLE, torch.getVisibility());
        torch.performClick();
        assertTrue(control.torch);
        assertEquals(activity.getString(R.string.scanner_resume), torch.getText().toString());
        torch.performClick();
        assertTrue(!control.torch);
        assertEquals(activity.getString(R.string.scanner_pause), torch.getText().toString());
    }

    @Test
    public void tapFocusesAtMappedPointWithAutoCancel() throws Exception {
        ScannerActivity activity = start("member", true);
        List<FocusMeteringAction> focus = bound(activity).focusRequests;
        // The latest focus request after binding targets the centre, (0.5, 0.5).
        FocusMeteringAction centre = focus.get(focus.size() - 1);
        assertEquals(0.5f, centre.point.x, 1e-3f);
        assertEquals(0.5f, centre.point.y, 1e-3f);

        View preview = activity.previewView;
        // A tap at half the width and a quarter of the height maps to the normalised point (0.5,
        // 0.25), with a 4:3 aspect ratio and a 3000 ms auto-cancel.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, preview.getWidth() / 2f, preview.getHeight() / 4f, 0));
        FocusMeteringAction tap = focus.get(focus.size() - 1);
        assertEquals(0.5f, tap.point.x, 1e-3f);
        assertEquals(0.25f, tap.point.y, 1e-3f);
        assertEquals(new Rational(4, 3), tap.point.aspectRatio);
        assertEquals(3000, tap.autoCancelDurationMs);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void overlayMasksAroundFrame() {
        ScannerActivity activity = start("member", true);
        View overlay = views(activity.getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(v -> v instanceof ViewfinderOverlay).findFirst().get();
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        // Native graphics draw real pixels. A corner pixel has alpha 150 from the mask, while a
        // point at mid-width and 45% height, inside the frame, is fully transparent.
        assertEquals(150, bitmap.getPixel(1, 1) >>> 24);
        assertEquals(0, bitmap.getPixel(overlay.getWidth() / 2, (int) (overlay.getHeight() * 0.45f)));
    }

    @Test
    public void destroyReleasesAnalyzerCameraAndScanner() throws Exception {
        ScannerActivity activity = start("member", true);
        // The camera is bound first so destroy has an analyzer, a camera and an executor to
        // release. The executor must end shut down.
        bound(activity);
        controller.destroy();
        assertNull(activity.imageAnalysis.analyzer);
        assertEquals(2, activity.imageAnalysis.state);
        assertEquals("CLOSED", activity.boundCamera.c_2.camera.getCameraState().getValue());
        assertTrue(activity.barcodeScanner.a.get());
        assertTrue(activity.cameraExecutor.isShutdown());
    }
}
