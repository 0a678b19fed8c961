/*
 * Handles the result of a script that reports whether the web page is at its root. When the answer
 * is AT_ROOT, it disables the H5 back callback and replays the back press, so the dispatcher
 * passes it to its other enabled callbacks or to the activity's default handling.
 */
package app.callbacks;

import android.webkit.ValueCallback;

import com.soltetra.merchant.shell.MainActivity;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONTokener;

public final class RootPageReceiver implements ValueCallback {
    public final MainActivity activity;

    public RootPageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(Object result) {
        String rawResult = (String) result;
        // The pending flag is cleared first, whatever the result, including results that cannot be
        // parsed.
        activity.rootCheckPending = false;
        String value = parseJsonValue(rawResult);
        // Any other value, including null from a failed parse, leaves the back callback enabled
        // and does nothing more.
        if (Intrinsics.areEqual(value, "AT_ROOT")) {
            ShellBackCallback backCallback = activity.h5BackCallback;
            if (backCallback != null) {
                // The callback must be disabled before the replay; otherwise the dispatcher would
                // hand the press straight back to it.
                backCallback.setEnabled(false);
                activity.getOnBackPressedDispatcher().onBackPressed();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("h5BackCallback");
                throw null;
            }
        }
    }

    // Unwraps the JSON-encoded script result; null when it cannot be parsed.
    private static String parseJsonValue(String raw) {
        Object rawResult;
        try {
            Object parsed = new JSONTokener(raw).nextValue();
            rawResult = parsed != null ? parsed.toString() : null;
        } catch (Throwable t) {
            // A parse failure is held as Result.Failure and turned into a null return below.
            rawResult = new Result.Failure(t);
        }
        // For example, the raw text "\"AT_ROOT\"" gives AT_ROOT, while malformed text gives null.
        return rawResult instanceof Result.Failure ? null : (String) rawResult;
    }
}
