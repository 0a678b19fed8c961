// Stand-in for CameraX's provider init callback: keeps the initialized camera core, or allows a new start on failure.
package actions;

import android.content.Context;

import androidx.camera.lifecycle.d_2;

import camera.CameraCore;

import futures.CompletionCallback;

public final class IndexedFutureCallback implements CompletionCallback {
    private final d_2 provider;
    private final CameraCore core;

    public IndexedFutureCallback(d_2 provider, CameraCore core, Context context, int kind, boolean flag) {
        this.provider = provider;
        this.core = core;
    }

    @Override
    public void onSuccess(Object result) {
        provider.e = core;
    }

    @Override
    public void onFailure(Throwable error) {
        synchronized (provider.a) {
            provider.b = null;
        }
    }
}
