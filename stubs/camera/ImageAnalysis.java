// Stand-in for CameraX's ImageAnalysis: while bound and active, feeds camera frames to the analyzer one at a time.
package camera;

import cameracore.CameraHandle;

import cameraimpl.FrameImage;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import v.D_2;
import v.m0_2;

public final class ImageAnalysis extends UseCase {
    public final Object analysisLock = new Object();
    public final AnalyzerWrapper analyzerWrapper = new AnalyzerWrapper();
    public Executor analyzerExecutor;
    public D_2 analyzer;
    private Thread feeder;

    /**
     * The config is ignored here, so options such as the backpressure strategy have no effect,
     * unlike CameraX's ImageAnalysis, which applies them.
     */
    public ImageAnalysis(cameraconfig.AnalysisConfig config) {
    }

    @Override
    synchronized void update() {
        CameraHandle source = camera;
        if (source != null && state == 1 && (feeder == null || !feeder.isAlive())) {
            feeder = new Thread(() -> feed(source), "camera-frames");
            feeder.setDaemon(true);
            feeder.start();
        }
    }

    private boolean live(CameraHandle source) {
        return camera == source && state == 1 && !owner.isDestroyed();
    }

    private void feed(CameraHandle source) {
        try {
            for (int index = 0; live(source); index++) {
                FrameImage image = source.frame(index);
                if (image == null) {
                    return;
                }
                CountDownLatch closed = new CountDownLatch(1);
                if (!analyzerWrapper.deliver(new m0_2(image, closed::countDown))) {
                    return;
                }
                while (!closed.await(20, TimeUnit.MILLISECONDS)) {
                    if (!live(source)) {
                        return;
                    }
                }
                Thread.sleep(30);
            }
        } catch (InterruptedException | RejectedExecutionException stopped) {
            // The analyzer's executor is gone: the stream ends.
        }
    }
}
