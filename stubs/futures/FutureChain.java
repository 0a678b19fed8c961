// Stand-in for CameraX's FutureChain: a future completed once, then running its listeners.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureChain implements ListenableFuture {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    Throwable failure;

    public static FutureChain from(ListenableFuture future) {
        if (future instanceof FutureChain chain) {
            return chain;
        }
        FutureChain chain = new FutureChain();
        chain.follow(future);
        return chain;
    }

    public final void follow(ListenableFuture future) {
        future.addListener(() -> {
            // A cancelled source's CancellationException escapes this catch and leaves the chain
            // never done, while CameraX carries the cancellation through.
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
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() throws ExecutionException {
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    // Nothing cancels a camera future here; it always runs to its result.
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // CameraX's FutureChain passes cancel on to the future it wraps; this stub never cancels.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }
}
