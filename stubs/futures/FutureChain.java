// Stand-in for CameraX's FutureChain: a future completed once, then running its listeners.
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class FutureChain implements concurrent.FutureResult {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    Throwable failure;

    public static FutureChain from(listenable.FutureResult future) {
        if (future instanceof FutureChain chain) {
            return chain;
        }
        FutureChain chain = new FutureChain();
        chain.follow(future);
        return chain;
    }

    public final void follow(listenable.FutureResult future) {
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (ExecutionException e) {
                fail(e.getCause());
            } catch (InterruptedException e) {
                fail(e);
            }
        }, Runnable::run);
    }

    public final void set(Object result) {
        complete(result, null);
    }

    public final void fail(Throwable error) {
        complete(null, error);
    }

    private void complete(Object result, Throwable error) {
        List<Runnable> pending;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            value = result;
            failure = error;
            notifyAll();
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        pending.forEach(Runnable::run);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
