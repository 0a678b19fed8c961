// Stand-in for CameraX's DeviceQuirks: the quirks of the stand-in camera device (it has none).
package quirk;

import app.holder.TaggedHolder;

import java.util.ArrayList;

public final class DeviceQuirks {
    public static final TaggedHolder quirks = new TaggedHolder(new ArrayList<>());
}
