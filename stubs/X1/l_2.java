// Stand-in for ML Kit's telemetry executor: runs the (log-only) work at once.
package X1;

import java.util.concurrent.Executor;

public enum l_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
