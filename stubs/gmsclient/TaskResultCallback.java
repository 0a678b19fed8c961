// Stand-in for the binder a remote call hands the service so it can complete the caller's task.
package gmsclient;

import android.os.Binder;

import tasks.TaskSource;

public final class TaskResultCallback extends Binder {
    public final TaskSource source;
    public final int kind;

    public TaskResultCallback(TaskSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
