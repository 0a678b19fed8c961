/*
 * Turns a finished tap on the scanner preview into a focus request at the touch point.
 */
package app.callbacks;

import com.soltetra.merchant.shell.ScannerActivity;

/**
 * Forwards taps on the camera preview to the scanner's focus handling.
 */
public final class PreviewTouchListener implements android.view.View.OnTouchListener {
    public final ScannerActivity activity;

    public PreviewTouchListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        if (motionEvent.getAction() == android.view.MotionEvent.ACTION_UP) {
            activity.focusAt(motionEvent.getX(), motionEvent.getY());
            activity.previewView.performClick();
        }
        // Returning true for every event, ACTION_DOWN included, is what makes the view keep
        // delivering the later ACTION_UP.
        return true;
    }
}
