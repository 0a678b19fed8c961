package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import barcode.BarcodeDetector;

import cameracore.SlotHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import events.Event;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vision.BarcodeData;
import vision.ClientType;
import vision.ModelOptions;
import vision.OptionsPayload;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaggedHolderBarcodeTest {

    @Test
    public void decodedQrCodeGivesValueFormatTypeCornersAndBox() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("https://shop.example/p/42", BarcodeFormat.QR_CODE, 180, 180);
        Bitmap bitmap = Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < 180; y++) {
            for (int x = 0; x < 180; x++) {
                if (matrix.get(x, y)) bitmap.setPixel(x + 60, y + 30, Color.BLACK);
            }
        }
        r1.n_2 detected = new r1.n_2();
        detected.setResult(new BarcodeDetector(256).detect(new e2.a_2(bitmap)));
        List<?> barcodes = (List<?>) new R0.p_2(null, 300, 240).a(detected);

        TaggedHolder barcode = (TaggedHolder) barcodes.get(0);
        assertEquals("https://shop.example/p/42", barcode.getRawValue());
        assertEquals(256, barcode.getFormat());
        assertEquals(8, barcode.getValueType());
        Point[] corners = barcode.getCornerPoints();
        assertTrue(corners.length >= 3);
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (Point corner : corners) {
            left = Math.min(left, corner.x);
            top = Math.min(top, corner.y);
            right = Math.max(right, corner.x);
            bottom = Math.max(bottom, corner.y);
        }
        Rect box = barcode.getBoundingBox();
        assertEquals(new Rect(left, top, right, bottom), box);
        assertTrue(new Rect(60, 30, 240, 210).contains(box));
    }

    @Test
    public void noCornersGiveNoBoundingBox() {
        assertNull(new TaggedHolder(0, new BarcodeData("4006381333931", 32, 5, null)).getBoundingBox());
    }

    @Test
    public void createdEventCarriesClientTypeAndOptions() {
        ModelOptions options = new ModelOptions(32 | 64, true);
        Event event = new TaggedHolder(0, options).create();
        SlotHolder payload = (SlotHolder) event.payload;
        assertEquals(0, event.code);
        assertEquals(ClientType.TYPE_THICK, payload.fourth);
        assertSame(options, ((OptionsPayload) payload.fifth).options);
    }
}
