// Stand-in for ML Kit's BarcodeScannerOptions: the allowed formats (a bit mask) and zoom suggestions.
package barcodeoptions;

public final class ScannerOptions {
    public final int formats;
    public final ZoomOptions zoomOptions;

    public ScannerOptions(int formats, ZoomOptions zoomOptions) {
        this.formats = formats;
        this.zoomOptions = zoomOptions;
    }
}
