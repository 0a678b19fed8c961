// Stand-in for CallbackToFutureAdapter.getFuture: a future that its resolver completes through a completer.
package k1;

import futures.FutureChain;

import java.util.function.Consumer;

public final class M0_2 {
    public static FutureChain a(Consumer<V.i_2> resolver) {
        FutureChain future = new FutureChain();
        try {
            resolver.accept(new V.i_2(future));
        } catch (RuntimeException e) {
            future.fail(e);
        }
        return future;
    }
}
