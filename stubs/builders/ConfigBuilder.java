// Stand-in for CameraX's use-case builder: collects options.
package builders;

import cameraconfig.OptionsBundle;

public class ConfigBuilder {
    public final OptionsBundle options = new OptionsBundle();

    public ConfigBuilder(int kind) {
    }
}
