package actions;

import android.view.View;

import com.soltetra.merchant.shell.ScannerActivity;

/**
 * Posted to the preview after binding, so it runs once the preview has its size: focuses at the
 * preview's centre.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final ScannerActivity activity;

    public IndexedRunnable(int kind, ScannerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        View preview = activity.previewView;
        activity.focusAt(preview.getWidth() / 2f, preview.getHeight() / 2f);
    }
}
