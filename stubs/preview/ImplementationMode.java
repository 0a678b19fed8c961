// Stand-in for PreviewView.ImplementationMode.
package preview;

public enum ImplementationMode {
    PERFORMANCE,
    COMPATIBLE
}
