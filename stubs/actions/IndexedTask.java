// Stand-in for CameraX's adapters by kind: 15 makes a function's future the async result, 23 forwards frames to an analyzer.
package actions;

import com.google.common.util.concurrent.ListenableFuture;

import function.Transform;

import futures.AsyncTransform;

import v.D_2;
import v.m0_2;

public final class IndexedTask implements AsyncTransform, D_2 {
    private final int kind;
    private final Object target;

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public ListenableFuture apply(Object input) {
        return (ListenableFuture) ((Transform) target).apply(input);
    }

    @Override
    public void b(m0_2 frame) {
        ((D_2) target).b(frame);
    }
}
