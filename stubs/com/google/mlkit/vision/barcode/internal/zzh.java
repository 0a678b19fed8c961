// Stand-in for ML Kit's BarcodeScanner: runs its detector on its executor until closed.
package com.google.mlkit.vision.barcode.internal;

import app.holder.TaggedHolder;
import barcode.BarcodeDetector;
import barcode.DetectionRunner;
import barcodeoptions.ScannerOptions;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import mlcontext.MlContext;
import support.ScanLoggers;
import vision.ModelOptions;

public class zzh {
    public final AtomicBoolean a = new AtomicBoolean();
    public final DetectionRunner b = new DetectionRunner();
    public final TokenSource c_2 = new TokenSource();
    public final Executor d;
    public final BarcodeDetector detector;

    public zzh(ScannerOptions options, BarcodeDetector detector, Executor executor, ScanLoggers logger, MlContext registry) {
        this.detector = detector;
        this.d = executor;
        logger.log(new TaggedHolder(0, new ModelOptions(options.formats, options.zoomOptions != null)));
    }

    /**
     * Unlike ML Kit, whose close also unpins the detector, this only sets the closed flag and
     * cancels the token.
     */
    public void close() {
        a.set(true);
        c_2.O.cancelled = true;
    }

    public static final class TokenSource {
        public final R1.c O = new R1.c();
    }
}
