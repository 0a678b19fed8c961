/*
 * Pairs a scanner activity with a density value, holding both as final fields with no behavior.
 */
package app.callbacks;

import com.soltetra.merchant.shell.ScannerActivity;

public final class ScannerDensity {
    public final ScannerActivity activity;
    public final float density;

    public ScannerDensity(ScannerActivity activity, float density) {
        this.activity = activity;
        this.density = density;
    }
}
