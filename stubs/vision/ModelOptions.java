// Stand-in for ML Kit's logged scanner options.
package vision;

public final class ModelOptions {
    public final int formats;
    public final boolean zoomSuggestions;

    public ModelOptions(int formats, boolean zoomSuggestions) {
        this.formats = formats;
        this.zoomSuggestions = zoomSuggestions;
    }

    @Override
    public String toString() {
        return "formats=" + formats + " zoom=" + zoomSuggestions;
    }
}
