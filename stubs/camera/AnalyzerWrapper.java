// Stand-in for CameraX's analyzer holder: hands frames to the analyzer on its executor.
package camera;

import java.util.concurrent.Executor;

import v.D_2;
import v.m0_2;

public final class AnalyzerWrapper {
    private Executor executor;
    private D_2 analyzer;

    public synchronized void setAnalyzer(Executor executor, D_2 analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    synchronized boolean deliver(m0_2 frame) {
        D_2 target = analyzer;
        if (target == null) {
            return false;
        }
        executor.execute(() -> target.b(frame));
        return true;
    }
}
