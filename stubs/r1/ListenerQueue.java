// Stand-in for Play Services' task listener queue: holds listeners until the task completes.
package r1;

import java.util.ArrayList;
import java.util.List;

public final class ListenerQueue {
    private final List<l_2> pending = new ArrayList<>();

    public synchronized void l(l_2 listener) {
        pending.add(listener);
    }

    void flush(n_2 task) {
        List<l_2> run;
        synchronized (this) {
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (l_2 listener : run) listener.a(task);
    }
}
