// Stand-in for Guava's ListenableFuture.
package listenable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public interface FutureResult {
    void addListener(Runnable listener, Executor executor);

    Object get() throws InterruptedException, ExecutionException;
}
