// Stand-in for CameraX's image output config: a use case's options and the check of its output size.
package cameraconfig;

import android.util.Size;

public class OutputConfig {
    public static final ConfigOption TARGET_RESOLUTION = new ConfigOption("targetResolution");
    public final OptionsBundle options;

    public OutputConfig(OptionsBundle options) {
        this.options = options;
    }

    public static void validate(OutputConfig config) {
        Object size = config.options.get(TARGET_RESOLUTION);
        if (size != null && !(size instanceof Size target && target.getWidth() > 0 && target.getHeight() > 0)) {
            throw new IllegalArgumentException("Invalid target resolution: " + size);
        }
    }
}
