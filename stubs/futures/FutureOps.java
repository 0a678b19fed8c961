// Stand-in for CameraX's Futures: chains that apply a function to a future's value.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import function.Transform;

import java.util.concurrent.Executor;

public final class FutureOps {
    public static FutureChain transform(ListenableFuture input, AsyncTransform function, Executor executor) {
        FutureChain source = FutureChain.from(input);
        FutureChain output = new FutureChain();
        source.addListener(() -> {
            if (source.failure != null) {
                output.fail(source.failure);
                return;
            }
            executor.execute(() -> {
                try {
                    output.follow(function.apply(source.get()));
                } catch (Exception e) {
                    output.fail(e);
                }
            });
        }, Runnable::run);
        return output;
    }

    public static FutureChain transform(ListenableFuture input, Transform function, Executor executor) {
        return transform(input, (AsyncTransform) value -> FutureUtils.immediate(function.apply(value)), executor);
    }

    public static ListenableFuture nonCancellable(ListenableFuture input) {
        FutureChain view = new FutureChain();
        view.follow(input);
        return view;
    }
}
