// Stand-in for CameraX's main-thread executors.
package executors;

import android.content.Context;

import java.util.concurrent.Executor;

public final class MainExecutors {
    public static Executor of(Context context) {
        return context.getMainExecutor();
    }
}
