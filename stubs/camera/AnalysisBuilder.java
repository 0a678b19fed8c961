// Stand-in for CameraX's ImageAnalysis.Builder: collects the analysis options.
package camera;

import builders.ConfigBuilder;

public final class AnalysisBuilder extends ConfigBuilder {
    public AnalysisBuilder(int kind) {
        super(kind);
    }
}
