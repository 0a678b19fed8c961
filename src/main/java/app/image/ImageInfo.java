/*
 * Read-only view of an image's bounds, corners, label and pixel size.
 */
package app.image;

import android.graphics.Point;
import android.graphics.Rect;

public interface ImageInfo {

    Rect getBounds();
    Point[] getCorners();
    String getLabel();
    int getWidth();
    int getHeight();

}
