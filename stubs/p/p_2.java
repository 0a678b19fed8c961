// Stand-in for a camera-control callback (kind 1): when resubmitted work fails, it stays pending for the next activation.
package p;

import futures.CompletionCallback;

public final class p_2 implements CompletionCallback {
    private final u.c control;

    public p_2(int kind, u.c control) {
        this.control = control;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable error) {
        control.b = true;
    }
}
