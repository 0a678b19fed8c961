// Stand-in for ML Kit's barcode value: what one detected code holds.
package vision;

import android.graphics.Point;

public final class BarcodeData {
    public final String rawValue;
    public final int format;
    public final int valueType;
    public final Point[] cornerPoints;

    public BarcodeData(String rawValue, int format, int valueType, Point[] cornerPoints) {
        this.rawValue = rawValue;
        this.format = format;
        this.valueType = valueType;
        this.cornerPoints = cornerPoints;
    }
}
