// Stand-in for Play Services' Task: completes once, with a result or an exception, then runs its listeners.
package r1;

import java.util.concurrent.Executor;

public class n_2 {
    public final ListenerQueue b = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception exception;

    /**
     * A second completion returns false, like Play Services' trySetResult; its setResult throws
     * instead.
     */
    public boolean setResult(Object value) {
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
        }
        p();
        return true;
    }

    public boolean setException(Exception e) {
        synchronized (this) {
            if (complete) return false;
            complete = true;
            exception = e;
        }
        p();
        return true;
    }

    /** Runs the queued listeners if the task is complete. */
    public void p() {
        if (h()) b.flush(this);
    }

    public synchronized boolean h() {
        return complete;
    }

    public synchronized boolean i() {
        return complete && exception == null;
    }

    public synchronized Exception f() {
        return exception;
    }

    public synchronized Object g() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // A failed task throws IllegalStateException here, unlike Play Services, whose getResult
        // throws RuntimeExecutionException.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public n_2 c(Executor executor, f_2 listener) {
        return add(new l_2(executor, listener));
    }

    public n_2 b(Executor executor, e_2 listener) {
        return add(new l_2(executor, listener));
    }

    public n_2 a(Executor executor, c_2 listener) {
        return add(new l_2(executor, listener));
    }

    private n_2 add(l_2 listener) {
        b.l(listener);
        p();
        return this;
    }
}
