// Stand-in for Play Services' Tasks: already-completed tasks.
package k1;

import r1.n_2;

public final class h6 {
    public static n_2 d(Exception e) {
        n_2 task = new n_2();
        task.setException(e);
        return task;
    }
}
