// Stand-in for ML Kit's barcode detector: decodes with ZXing, limited to the options' format mask.
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeDetector {
    private static final int[] MASKS = {1, 2, 32, 64, 256, 512, 1024};
    private static final BarcodeFormat[] FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E};
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    /** A mask of 0 allows every format. */
    public BarcodeDetector(int formatMask) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < MASKS.length; i++) {
            if ((formatMask & MASKS[i]) != 0) formats.add(FORMATS[i]);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /** Every code found in the image; none gives an empty list. */
    public List<Result> detect(e2.a_2 image) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(image.luminance()));
        try {
            return Arrays.asList(new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints));
        } catch (NotFoundException e) {
            return new ArrayList<>();
        }
    }

    /** The format's number as the scanner options count it, -1 if it has none. */
    public static int formatOf(BarcodeFormat format) {
        int index = Arrays.asList(FORMATS).indexOf(format);
        return index < 0 ? -1 : MASKS[index];
    }
}
