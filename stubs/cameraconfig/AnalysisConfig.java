// Stand-in for CameraX's ImageAnalysisConfig.
package cameraconfig;

public final class AnalysisConfig extends OutputConfig {
    public static final ConfigOption BACKPRESSURE_STRATEGY = new ConfigOption("backpressureStrategy");

    public AnalysisConfig(OptionsBundle options) {
        super(options);
    }
}
