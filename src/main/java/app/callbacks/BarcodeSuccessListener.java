package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import app.holder.TaggedHolder;

import com.soltetra.merchant.shell.ScannerActivity;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Success listener of a frame's detection: the first barcode with a non-blank raw value becomes
 * the scanner's result.
 */
public final class BarcodeSuccessListener implements r1.f_2 {
    public final int kind;
    public final ScannerFrameAnalyzer analyzer;

    public BarcodeSuccessListener(int kind, ScannerFrameAnalyzer analyzer) {
        this.kind = kind;
        this.analyzer = analyzer;
    }

    @Override
    public void a(Object result) {
        ScannerActivity activity = analyzer.activity;
        for (Object item : (List<?>) result) {
            TaggedHolder barcode = (TaggedHolder) item;
            String value = barcode.getRawValue();
            if (value == null || StringsKt.isBlank(value)) {
                continue;
            }
            // The destroyed flag makes sure the result is set and finish is called only once.
            if (!activity.destroyed) {
                activity.destroyed = true;
                activity.setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("scanner.result.value", value)
                        .putExtra("scanner.result.format", barcode.getFormat()));
                activity.finish();
            }
            return;
        }
    }
}
