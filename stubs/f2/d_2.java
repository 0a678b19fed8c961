// Stand-in for ML Kit's detection call: runs the scanner's detector over one image.
package f2;

import com.google.mlkit.vision.barcode.internal.zzh;
import java.util.concurrent.Callable;

public final class d_2 implements Callable<Object> {
    private final zzh client;
    private final e2.a_2 image;

    public d_2(zzh client, e2.a_2 image) {
        this.client = client;
        this.image = image;
    }

    @Override
    public Object call() {
        return client.detector.detect(image);
    }
}
