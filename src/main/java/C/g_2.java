package C;

import android.util.Log;

/**
 * Failure listener of a frame's detection: logs it; the next frame is scanned as usual.
 */
public final class g_2 implements r1.e_2 {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void u(Exception e) {
        Log.w("MerchantScanner", "Barcode detection failed", e);
    }
}
