// Stand-in for ML Kit's barcode scanner factory: detectors per format mask and the detection executor.
package barcode;

import barcodeoptions.ScannerOptions;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import mlcontext.MlContext;

public final class BarcodeScannerFactory {
    public final DetectorCache detectorCache = new DetectorCache();
    public final ExecutorSource executors = new ExecutorSource();
    public final MlContext instanceRegistry;

    public BarcodeScannerFactory(MlContext context) {
        this.instanceRegistry = context;
    }

    public static final class DetectorCache {
        private final Map<Integer, BarcodeDetector> detectors = new HashMap<>();

        public synchronized Object obtain(ScannerOptions options) {
            return detectors.computeIfAbsent(options.formats, BarcodeDetector::new);
        }
    }

    public static final class ExecutorSource {
        private final Executor executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "barcode-detection");
            thread.setDaemon(true);
            return thread;
        });
        public final Supplier<Executor> provider = () -> executor;
    }
}
