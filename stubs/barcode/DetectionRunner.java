// Stand-in for ML Kit's task runner: runs a detection on an executor and gives its task.
package barcode;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class DetectionRunner {
    public r1.n_2 a(Executor executor, Callable<?> work, R1.c token) {
        r1.n_2 task = new r1.n_2();
        executor.execute(() -> {
            if (token.cancelled) {
                task.setException(new T1.a_2(1, "Operation was cancelled"));
                return;
            }
            try {
                task.setResult(work.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
