package app.callbacks;

import android.util.Log;

/**
 * Failure listener of a frame's detection: logs it; the next frame is scanned as usual.
 */
public final class DetectionFailureListener implements r1.e_2 {
    public final int kind;

    public DetectionFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void u(Exception e) {
        Log.w("MerchantScanner", "Barcode detection failed", e);
    }
}
