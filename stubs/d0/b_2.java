// Stand-in for Play Services' main-thread executor: runs commands on the main looper.
package d0;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public class b_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
