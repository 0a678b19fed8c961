/*
 * Static wrappers that forward one call each to Android platform APIs such as Handler, Icon,
 * DisplayCutout and TextView. The Icon methods take Object and cast it, so any other argument
 * throws ClassCastException.
 */
package platform.compat;

import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import widget.TextMetricsSource;

import retry.RetryToken;

public abstract class PlatformCompat {

    /**
     * createAsync gives a handler whose messages are asynchronous, so synchronization barriers do
     * not hold them back.
     */
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    /**
     * Makes the same call as createAsyncHandler.
     */
    public static Handler createAsyncHandlerAlt(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static String[] getDigitStrings(DecimalFormatSymbols formatSymbols) {
        return formatSymbols.getDigitStrings();
    }

    /**
     * Icon allows getResPackage and getResId only for resource icons and throws
     * IllegalStateException otherwise; check getIconType first.
     */
    public static String getResPackage2(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    /**
     * Cutout insets are in pixels.
     */
    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) { return displayCutout.getSafeInsetTop(); }

    public static PrecomputedText.Params getTextMetricsParams(TextMetricsSource metricsSource) {
        return metricsSource.getTextMetricsParams();
    }

    public static int getIconType(Object icon) {
        return ((Icon) icon).getType();
    }

    /**
     * getUri is valid only for URI-based icon types.
     */
    public static Uri getIconUri(Object icon) {
        return ((Icon) icon).getUri();
    }

    public static int getResId2(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static boolean postDelayedWithToken(Handler handler, RetryToken token, long delay) {
        // The token "retry_token" lets Handler.removeCallbacksAndMessages("retry_token") cancel
        // these posts together. The delay is in milliseconds, and a false result means the looper
        // is exiting.
        return handler.postDelayed(token, "retry_token", delay);
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int height) {
        textView.setFirstBaselineToTopHeight(height);
    }

    public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration config) {
        return config.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
