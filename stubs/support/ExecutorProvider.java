// Stand-in for CameraX's CameraXExecutors.
package support;

import executors.DirectExecutor;

public final class ExecutorProvider {
    public static DirectExecutor direct() {
        return DirectExecutor.INSTANCE;
    }
}
