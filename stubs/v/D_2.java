// Stand-in for CameraX's ImageAnalysis.Analyzer.
package v;

public interface D_2 {
    void b(m0_2 frame);
}
