// Stand-in for Play Services' task listener: runs one callback on its executor once the task completes.
package r1;

import java.util.concurrent.Executor;

public final class l_2 {
    private final Executor executor;
    private final Object callback;
    private final n_2 next;

    private l_2(Executor executor, Object callback, n_2 next) {
        this.executor = executor;
        this.callback = callback;
        this.next = next;
    }

    /** Continuation: its value (or the task's exception) completes {@code next}. */
    public l_2(Executor executor, b_2 continuation, n_2 next) {
        this(executor, (Object) continuation, next);
    }

    public l_2(Executor executor, f_2 success) {
        this(executor, success, null);
    }

    public l_2(Executor executor, e_2 failure) {
        this(executor, failure, null);
    }

    public l_2(Executor executor, c_2 complete) {
        this(executor, complete, null);
    }

    public void a(n_2 task) {
        executor.execute(() -> run(task));
    }

    private void run(n_2 task) {
        Exception error = task.f();
        if (callback instanceof b_2 continuation) {
            // A failed task skips the continuation and passes its exception straight to next; Play
            // Services' continueWith calls the continuation even then.
            if (error != null) {
                next.setException(error);
                return;
            }
            try {
                next.setResult(continuation.a(task));
            } catch (Exception e) {
                next.setException(e);
            }
        } else if (callback instanceof c_2 complete) {
            complete.a(task);
        } else if (error == null && callback instanceof f_2 success) {
            success.a(task.g());
        } else if (error != null && callback instanceof e_2 failure) {
            failure.u(error);
        }
    }
}
