// Stand-in for ML Kit's barcode view: a detected code's value, format, type and position.
package vision;

import android.graphics.Point;
import android.graphics.Rect;

public interface BarcodeSource {
    String getRawValue();

    int getFormat();

    int getValueType();

    Point[] getCornerPoints();

    Rect getBoundingBox();
}
