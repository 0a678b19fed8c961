package app.callbacks;

import android.widget.TextView;

import androidx.camera.lifecycle.LifecycleCamera;

import com.soltetra.merchant.shell.R;
import com.soltetra.merchant.shell.ScannerActivity;

/**
 * Handles taps for the close and torch scanner controls.
 */
public final class ScannerClickListener implements android.view.View.OnClickListener {
    public final ScannerActivity activity;

    public final int mode;

    public ScannerClickListener(ScannerActivity activity, int mode) {
        this.mode = mode; // 0 closes the scanner, any other value toggles the torch
        this.activity = activity;
    }

    @java.lang.Override
    public void onClick(android.view.View view) {
        if (mode != 0) {
            ScannerActivity scanner = activity;
            LifecycleCamera camera = scanner.boundCamera;
            // Nothing happens while no camera is bound or while the bound camera reports no
            // support for this control.
            if (camera == null || !((B.d_2) camera.b()).b.p()) return;
            scanner.torchOn = !scanner.torchOn;
            // The camera control is driven by the same torchOn flag that picks the button
            // label, so the two stay in sync.
            camera.c_2.a.c.i(scanner.torchOn);
            TextView torchButton = scanner.torchButton;
            torchButton.setText(scanner.torchOn ? R.string.scanner_resume : R.string.scanner_pause);
        } else {
            ScannerActivity scanner = activity;
            // Guards against finishing twice when the close tap follows another finish path.
            if (!scanner.destroyed) {
                scanner.destroyed = true;
                scanner.setResult(android.app.Activity.RESULT_CANCELED);
                scanner.finish();
            }
        }
    }
}
