// Stand-in for ML Kit's result mapping: ZXing results of one frame to barcodes (TaggedHolder over BarcodeData).
package R0;

import android.graphics.Point;
import app.holder.TaggedHolder;
import barcode.BarcodeDetector;
import com.google.mlkit.vision.barcode.internal.zzh;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ResultParser;
import java.util.ArrayList;
import java.util.List;
import vision.BarcodeData;

public final class p_2 implements r1.b_2 {
    public final zzh client;
    public final int width;
    public final int height;

    public p_2(zzh client, int width, int height) {
        this.client = client;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object a(r1.n_2 task) {
        List<TaggedHolder> barcodes = new ArrayList<>();
        for (Object item : (List<?>) task.g()) {
            Result result = (Result) item;
            // Corners are ZXing's result points (two on the scan line for 1D codes, finder centres
            // for QR), not ML Kit's four corners; no points gives null.
            ResultPoint[] found = result.getResultPoints();
            Point[] corners = found == null ? null : new Point[found.length];
            for (int i = 0; corners != null && i < found.length; i++) {
                corners[i] = new Point(Math.round(found[i].getX()), Math.round(found[i].getY()));
            }
            barcodes.add(new TaggedHolder(0, new BarcodeData(result.getText(),
                    BarcodeDetector.formatOf(result.getBarcodeFormat()), valueType(result), corners)));
        }
        return barcodes;
    }

    /** ML Kit's value-type numbers for what ZXing parses the text as (0 unknown). */
    private static int valueType(Result result) {
        switch (ResultParser.parseResult(result).getType()) {
            case ADDRESSBOOK: return 1;
            case EMAIL_ADDRESS: return 2;
            case ISBN: return 3;
            case TEL: return 4;
            case PRODUCT: return 5;
            case SMS: return 6;
            case TEXT: return 7;
            case URI: return 8;
            case WIFI: return 9;
            case GEO: return 10;
            case CALENDAR: return 11;
            default: return 0;
        }
    }
}
