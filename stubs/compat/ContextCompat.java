// Stand-in for androidx.core.content.ContextCompat.
package compat;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Unlike androidx, this needs API 28, with no fallback for older devices.
     */
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
