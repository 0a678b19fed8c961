// Stand-in for ML Kit's feature check: thick when the decoder is bundled.
package platform;

import barcode.BundleCheck;

public final class Features {
    public static boolean isThick() {
        return BundleCheck.isBundled();
    }
}
