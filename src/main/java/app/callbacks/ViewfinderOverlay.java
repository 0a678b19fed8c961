/*
 * Draws the scanner's viewfinder: a dimmed area around a centered scan frame, a rounded border and
 * blue corner marks. The three paints are built once in the constructor from the activity's dpToPx
 * sizes and reused on every draw. Each draw recomputes the frame from the current view size.
 */
package app.callbacks;

import com.soltetra.merchant.shell.ScannerActivity;

/**
 * Draws the dimmed mask around the scan frame, its border and the corner marks.
 */
public final class ViewfinderOverlay extends android.view.View {
    public final ScannerActivity activity;
    public final android.graphics.Paint maskPaint;
    public final android.graphics.Paint borderPaint;
    public final android.graphics.Paint cornerPaint;

    public ViewfinderOverlay(ScannerActivity activity) {
        super(activity);
        this.activity = activity;
        android.graphics.Paint mask = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        mask.setColor(android.graphics.Color.argb(150, 0, 0, 0));
        mask.setStyle(android.graphics.Paint.Style.FILL);
        maskPaint = mask;

        android.graphics.Paint border = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        border.setColor(android.graphics.Color.argb(170, 255, 255, 255));
        border.setStrokeWidth((float) activity.dpToPx(1));
        border.setStyle(android.graphics.Paint.Style.STROKE);
        borderPaint = border;

        android.graphics.Paint corner = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        corner.setColor(android.graphics.Color.rgb(64, 128, 255));
        corner.setStrokeWidth((float) activity.dpToPx(4));
        // Square caps extend each stroke end by half its width, so the two arms of a corner mark
        // meet without a notch.
        corner.setStrokeCap(android.graphics.Paint.Cap.SQUARE);
        corner.setStyle(android.graphics.Paint.Style.STROKE);
        cornerPaint = corner;
    }

    @java.lang.Override
    public void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // The frame is 78% of the width, with its height capped at 260 dp, centered horizontally
        // and placed at 43% of the spare height. For example, a 1000x2000 view where 260 dp is 780
        // px gives a 780x561.6 frame with left 110 and top about 618.5.
        float frameWidth = getWidth() * 0.78F;
        float frameHeight = Math.min(frameWidth * 0.72F, (float) activity.dpToPx(260));
        float left = (getWidth() - frameWidth) / 2.0F;
        float top = (getHeight() - frameHeight) * 0.43F;
        float right = left + frameWidth;
        float bottom = top + frameHeight;

        android.graphics.RectF frame = new android.graphics.RectF(left, top, right, bottom);
        // Four bands cover the areas above, below, left and right of the frame, leaving the frame
        // itself undimmed.
        canvas.drawRect(0.0F, 0.0F, (float) getWidth(), top, maskPaint);
        canvas.drawRect(0.0F, bottom, (float) getWidth(), (float) getHeight(), maskPaint);
        canvas.drawRect(0.0F, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, (float) getWidth(), bottom, maskPaint);
        canvas.drawRoundRect(frame, (float) activity.dpToPx(10), (float) activity.dpToPx(10), borderPaint);

        float corner = activity.dpToPx(24);
        // Each corner gets two 24 dp lines that start at the frame's corner point, one along each
        // edge.
        canvas.drawLine(left, top + corner, left, top, cornerPaint);
        canvas.drawLine(left, top, left + corner, top, cornerPaint);
        canvas.drawLine(right - corner, top, right, top, cornerPaint);
        canvas.drawLine(right, top, right, top + corner, cornerPaint);
        canvas.drawLine(left, bottom - corner, left, bottom, cornerPaint);
        canvas.drawLine(left, bottom, left + corner, bottom, cornerPaint);
        canvas.drawLine(right - corner, bottom, right, bottom, cornerPaint);
        canvas.drawLine(right, bottom - corner, right, bottom, cornerPaint);
    }
}
