// Stand-in for ML Kit's bundled-model check: the decoder is bundled when ZXing is on the class path.
package barcode;

public final class BundleCheck {
    public static boolean isBundled() {
        try {
            Class.forName("com.google.zxing.MultiFormatReader");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
