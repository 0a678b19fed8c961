// Stand-in for CameraX's callback listener: tells a callback how a future ended.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class CallbackListener implements Runnable {
    private final ListenableFuture future;
    private final CompletionCallback callback;

    public CallbackListener(int kind, ListenableFuture future, CompletionCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object result;
        try {
            // Unlike CameraX, a runtime exception here, such as cancellation, escapes instead of
            // reaching onFailure.
            result = future.get();
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (InterruptedException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(result);
    }
}
