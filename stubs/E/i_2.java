// Stand-in for CameraX's FutureChain entry: d wraps a future, a adds a callback on an executor.
package E;

import com.google.common.util.concurrent.ListenableFuture;

import futures.CallbackListener;
import futures.CompletionCallback;
import futures.FutureChain;

import java.util.concurrent.Executor;

public final class i_2 extends FutureChain {
    public static i_2 d(ListenableFuture future) {
        i_2 chain = new i_2();
        chain.follow(future);
        return chain;
    }

    public i_2 a(CompletionCallback callback, Executor executor) {
        addListener(new CallbackListener(0, this, callback), executor);
        return this;
    }
}
