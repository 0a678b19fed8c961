// Stand-in for PreviewView.ScaleType: the stream fills the view, centred and cropped.
package preview;

public enum PreviewScaleType {
    FILL_CENTER
}
