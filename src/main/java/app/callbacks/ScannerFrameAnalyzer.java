/*
 * Handles the camera permission result and scans camera frames for barcodes for the scanner
 * activity. A denied permission finishes the scanner with an error message, and a granted one
 * starts the camera. While another frame is in flight, a new frame is skipped. Otherwise it
 * becomes an input image (JPEG decoded and turned upright, YUV wrapped with its rotation), is
 * reported in a throttled construction log event and is passed to the activity's barcode scanner.
 * The result task then gets a barcode listener, a failure listener and a listener that completes
 * the frame with the activity and image proxy.
 */
package app.callbacks;

import B.Z0_2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;
import android.util.Log;

import com.google.mlkit.vision.barcode.internal.zzh;
import com.soltetra.merchant.shell.R;
import com.soltetra.merchant.shell.ScannerActivity;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import k1.h6;

import kotlin.Function;

import l1.L4;
import l1.O4;
import l1.Q4;
import l1.b3;
import l1.g3;
import l1.h3;
import l1.m3;

import result.ActivityResultCallback;

import v.D_2;
import v.m0_2;

/**
 * Analyzes camera frames with the barcode scanner and handles the camera
 * permission result.
 */
public final class ScannerFrameAnalyzer implements ActivityResultCallback, D_2, Function {
    public final ScannerActivity activity;

    public ScannerFrameAnalyzer(ScannerActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public void onActivityResult(Object permissionResult) {
        boolean granted = (Boolean) permissionResult;
        if (granted) {
            activity.startCamera();
        } else {
            String message = activity.getString(R.string.scanner_permission_denied);
            // The destroyed flag makes the error result and finish happen once, even if the close
            // button got there first.
            if (!activity.destroyed) {
                activity.destroyed = true;
                activity.setResult(android.app.Activity.RESULT_FIRST_USER,
                        new Intent().putExtra("scanner.error.message", message));
                activity.finish();
            }
        }
    }

    @java.lang.Override
    public void b(m0_2 imageProxy) {
        ScannerActivity scanner = activity;
        // Only one frame is analyzed at a time. Frames that arrive while destroyed or busy are
        // closed at once and dropped.
        if (scanner.destroyed || scanner.frameInFlight) {
            imageProxy.close();
            return;
        }
        Image mediaImage = imageProxy.b.g();
        zzh client = scanner.barcodeScanner;
        // A frame with no image or no scanner client is closed and dropped without being marked in
        // flight.
        if (mediaImage == null || client == null) {
            imageProxy.close();
            return;
        }
        if (!scanner.firstFrameLogged) {
            scanner.firstFrameLogged = true;
            long elapsed = SystemClock.elapsedRealtime() - scanner.startTimeMs;
            Log.d("MerchantScanner", "First frame in " + elapsed + "ms");
        }
        // The frame is marked busy before any work starts. This method never clears the flag, so
        // it stays set after this frame's detection has been started.
        scanner.frameInFlight = true;
        int rotationDegrees = imageProxy.e.d();
        long constructionTimeMs = SystemClock.elapsedRealtime();
        e2.a_2.b(rotationDegrees);
        V0.s_2.a("Only JPEG and YUV_420_888 are supported now", mediaImage.getFormat() == ImageFormat.JPEG || mediaImage.getFormat() == ImageFormat.YUV_420_888);
        Image.Plane[] planes = mediaImage.getPlanes();
        // For YUV_420_888 the size is the first plane's limit times 3/2, so a limit of 307200
        // gives 460800. For JPEG it is the single buffer's limit.
        int byteSize = mediaImage.getFormat() == ImageFormat.JPEG
                ? mediaImage.getPlanes()[0].getBuffer().limit()
                : mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
        e2.a_2 image;
        if (mediaImage.getFormat() == ImageFormat.JPEG) {
            V0.s_2.a("Only JPEG is supported now", mediaImage.getFormat() == ImageFormat.JPEG);
            Image.Plane[] imagePlanes = mediaImage.getPlanes();
            if (imagePlanes == null || imagePlanes.length != 1) {
                throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
            }
            ByteBuffer buffer = imagePlanes[0].getBuffer();
            buffer.rewind();
            int size = buffer.remaining();
            byte[] bytes = new byte[size];
            buffer.get(bytes);
            Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            int uprightWidth = decoded.getWidth();
            int uprightHeight = decoded.getHeight();
            Bitmap upright;
            // With zero rotation the bitmap is copied unchanged. Otherwise the matrix turns it by
            // rotationDegrees and createBitmap returns the rotated bounds, so a 640x480 JPEG at 90
            // degrees becomes 480x640.
            if (rotationDegrees == 0) {
                upright = Bitmap.createBitmap(decoded, 0, 0, uprightWidth, uprightHeight);
            } else {
                Matrix rotation = new Matrix();
                rotation.postRotate(rotationDegrees);
                upright = Bitmap.createBitmap(decoded, 0, 0, uprightWidth, uprightHeight, rotation, true);
            }
            image = new e2.a_2(upright);
        } else {
            // Plane buffers are rewound so each plane is read from its start.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) plane.getBuffer().rewind();
            }
            int width = mediaImage.getWidth();
            int height = mediaImage.getHeight();
            image = new e2.a_2(mediaImage, width, height, rotationDegrees);
        }

        // These are the source image's own values, not the rotated bitmap's. A JPEG frame is
        // therefore logged with its original size and format, and that format maps to
        // UNKNOWN_FORMAT below.
        int imageFormat = mediaImage.getFormat();
        int height = mediaImage.getHeight();
        int width = mediaImage.getWidth();

        O4 cameraVisionApi;
        synchronized (Q4.class) {
            // Both required builder properties are always set here.
            byte setProperties = (byte) ((byte) 1 | 2);
            if (setProperties != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setProperties & 1) == 0) {
                    missing.append(" enableFirelog");
                }
                if ((setProperties & 2) == 0) {
                    missing.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            L4 options = new L4();
            synchronized (Q4.class) {
                // The shared instance in Q4.a is created on first use only, under the lock on
                // Q4.class.
                if (Q4.a == null) {
                    Q4.a = new j1.s_2(2);
                }
                cameraVisionApi = (O4) Q4.a.d(options);
            }
        }

        long inputImageConstructionTime = SystemClock.elapsedRealtime() - constructionTimeMs;

        m3 logEvent = m3.INPUT_IMAGE_CONSTRUCTION;

        long now = SystemClock.elapsedRealtime();
        HashMap lastLogTimes = cameraVisionApi.i;
        // The construction event is logged at most once every 30 seconds.
        if (lastLogTimes.get(logEvent) == null
                || now - (Long) lastLogTimes.get(logEvent) > TimeUnit.SECONDS.toMillis(30L)) {
            lastLogTimes.put(logEvent, now);
            b3 inputImageFormat;
            // Only -1 and the four listed image formats get their own log format. For example,
            // ImageFormat.NV21 maps to b3.NV21, while anything else, JPEG included, maps to
            // UNKNOWN_FORMAT.
            switch (imageFormat) {
                case -1:
                    inputImageFormat = b3.BITMAP;
                    break;
                case ImageFormat.YUV_420_888:
                    inputImageFormat = b3.YUV_420_888;
                    break;
                case ImageFormat.YV12:
                    inputImageFormat = b3.YV12;
                    break;
                case ImageFormat.NV16:
                    inputImageFormat = b3.NV16;
                    break;
                case ImageFormat.NV21:
                    inputImageFormat = b3.NV21;
                    break;
                default:
                    inputImageFormat = b3.UNKNOWN_FORMAT;
            }

            B.m_2 logger = new B.m_2();

            logger.Q = inputImageFormat;
            logger.P = g3.ANDROID_MEDIA_IMAGE;
            // Masking with MAX_VALUE clears the sign bit, so each logged size, time and rotation
            // is non-negative.
            logger.N = (byteSize) & Integer.MAX_VALUE;
            logger.S = height & Integer.MAX_VALUE;
            logger.R = width & Integer.MAX_VALUE;
            logger.O = inputImageConstructionTime & Long.MAX_VALUE;
            logger.T = rotationDegrees & Integer.MAX_VALUE;

            h3 constructionInfo = new h3(logger);

            A.i_2 log = new A.i_2(20);
            log.Q = constructionInfo;

            Z0_2 event = new Z0_2(log);

            r1.n_2 configTask = cameraVisionApi.e;
            String configValue = configTask.i() ? (String) configTask.g() : V0.f.c.a(cameraVisionApi.g);

            X1.l_2.INSTANCE.execute(new R0.i_2(cameraVisionApi, event, configValue));
        }

        r1.n_2 detectTask;
        // Under the client's lock, a client whose a flag is set gets a failed task with code 14
        // instead of detection. An image whose c or d field is under 32 gets a failed task with
        // code 3.
        synchronized (client) {
            if (client.a.get()) {
                detectTask = h6.d(new T1.a_2(14, "This detector is already closed!"));
            } else if (image.c >= 32 && image.d >= 32) {
                detectTask = client.b.a(client.d, new f2.d_2(client, image), (R1.c) client.c_2.O);
            } else {
                detectTask = h6.d(new T1.a_2(3, "InputImage width and height should be at least 32!"));
            }
        }
        int inputWidth = image.c;
        int inputHeight = image.d;
        // The detection result is mapped with the image's c and d values into resultTask, which
        // carries the listeners attached below.
        R0.p_2 resultMapper = new R0.p_2(client, inputWidth, inputHeight);
        d0.b_2 executor = r1.j_2.a;
        r1.n_2 resultTask = new r1.n_2();
        r1.l_2 successListener = new r1.l_2(executor, resultMapper, resultTask);
        detectTask.b.l(successListener);
        detectTask.p();

        ScannerFrameAnalyzer res = new ScannerFrameAnalyzer(activity);
        // A new analyzer for the same activity is handed to the barcode listener. The
        // frame-complete listener receives the activity and imageProxy, and from here on it is the
        // only holder of the frame in this method.
        resultTask.c(executor, new BarcodeSuccessListener(17, res));
        resultTask.b(executor, new DetectionFailureListener(15));
        FrameCompleteListener closeFrame = new FrameCompleteListener(10, activity, imageProxy);
        r1.l_2 closeListener = new r1.l_2(executor, closeFrame);
        resultTask.b.l(closeListener);
        resultTask.p();
    }

}
