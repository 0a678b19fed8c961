// Stand-in for CameraX's Threads.isMainThread.
package vision;

import android.os.Looper;

public final class ThreadCheck {
    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
