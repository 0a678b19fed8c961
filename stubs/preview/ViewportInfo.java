// Stand-in for PreviewView's viewport state: the sensor rect behind its metering point factory.
package preview;

import android.graphics.Rect;

public final class ViewportInfo extends PreviewPointFactory {
    public Rect sensorRect;
}
