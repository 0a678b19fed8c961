package app.callbacks;

import com.soltetra.merchant.shell.ScannerActivity;

import v.m0_2;

/**
 * Complete listener of a frame's detection: releases the frame and lets the analyzer take the
 * next one.
 */
public final class FrameCompleteListener implements r1.c_2 {
    public final int kind;
    public final ScannerActivity activity;
    public final m0_2 imageProxy;

    public FrameCompleteListener(int kind, ScannerActivity activity, m0_2 imageProxy) {
        this.kind = kind;
        this.activity = activity;
        this.imageProxy = imageProxy;
    }

    @Override
    public void a(r1.n_2 task) {
        imageProxy.close();
        activity.frameInFlight = false;
    }
}
