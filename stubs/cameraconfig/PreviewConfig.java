// Stand-in for CameraX's PreviewConfig.
package cameraconfig;

public final class PreviewConfig extends OutputConfig {
    public PreviewConfig(OptionsBundle options) {
        super(options);
    }
}
