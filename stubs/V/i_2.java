// Stand-in for CallbackToFutureAdapter.Completer: a = set the value, b = fail.
package V;

import futures.FutureChain;

public final class i_2 {
    private final FutureChain future;

    public i_2(FutureChain future) {
        this.future = future;
    }

    public void a(Object value) {
        future.set(value);
    }

    public void b(Throwable error) {
        future.fail(error);
    }
}
