// Stand-in for CameraX's FutureCallback.
package futures;

public interface CompletionCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
