package cameraconfig;

import androidx.camera.lifecycle.f;

import com.google.common.util.concurrent.ListenableFuture;
import com.soltetra.merchant.shell.ScannerActivity;

import java.util.concurrent.ExecutionException;

/**
 * Runs on the main thread once the camera provider is ready: stores it in the scanner and binds the
 * camera use cases.
 */
public final class IndexedListener implements Runnable {
    public final int kind;
    public final ScannerActivity activity;
    public final ListenableFuture future;

    public IndexedListener(int kind, ScannerActivity activity, ListenableFuture future) {
        this.kind = kind;
        this.activity = activity;
        this.future = future;
    }

    @Override
    public void run() {
        f provider;
        try {
            provider = (f) future.get();
        } catch (ExecutionException e) {
            throw new IllegalStateException("Camera provider failed to start", e.getCause());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        activity.cameraProvider = provider;
        activity.bindCameraUseCases(provider);
    }
}
