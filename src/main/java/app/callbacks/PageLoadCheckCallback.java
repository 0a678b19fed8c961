/*
 * Receives the JSON result of a page-state script run in the WebView and checks whether the loaded
 * page rendered anything. When both the root and the body text are empty, the activity first tries
 * a cached entry; if that fails, it shows the network error panel with a diagnostic text. Any
 * other outcome stores the URL as the last entry, but only for release pages accepted by
 * MainActivity.isTrustedUri.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.soltetra.merchant.shell.MainActivity;
import com.soltetra.merchant.shell.R;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;
import org.json.JSONTokener;

public final class PageLoadCheckCallback implements ValueCallback {
    public final MainActivity activity;

    public final String url;

    public PageLoadCheckCallback(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onReceiveValue(Object raw) {
        // The script result arrives as a JSON-encoded string; parseState unwraps it and yields
        // Result.Failure on bad input.
        Object parsed = parseState((String) raw);

        // With these defaults an unparsable result counts as non-empty, so it never opens the
        // error panel; it can only go to the save path.
        int rootChildren = -1;
        int bodyTextLength = 0;

        if (parsed instanceof Result.Failure) {
            parsed = null;
        }
        JSONObject state = (JSONObject) parsed;
        if (state != null) {
            rootChildren = state.optInt("rootChildren", -1);
            bodyTextLength = state.optInt("bodyTextLength", 0);
        }

        Integer bodyChildren = null;
        // For example, {"rootChildren":0,"bodyTextLength":0} counts as blank, while
        // {"rootChildren":0,"bodyTextLength":12} goes to the save path.
        if (rootChildren == 0 && bodyTextLength == 0) {
            // The panel is shown only when tryCachedEntry returns false.
            if (!activity.tryCachedEntry(url)) {

                String readyState = null;
                if (state != null) {
                    readyState = state.optString("readyState");
                }

                if (state != null) {
                    bodyChildren = state.optInt("bodyChildren", -1);
                } else {
                    bodyChildren = null;
                }

                // The text is kept on the activity as well as passed to the panel. If a key is
                // missing from the state, readyState prints as an empty string and bodyChildren as
                // -1.
                activity.diagnosticCode = "页面已加载但没有渲染内容。\n页面地址：" + url + "\ndocument.readyState=" + readyState + "\nbodyChildren=" + bodyChildren;

                String title = activity.getString(R.string.merchant_network_error);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                activity.showErrorPanel(title, activity.diagnosticCode);
            }
        } else {
            Intrinsics.checkNotNullParameter(url, "<this>");
            // Only URLs containing /releases/, matched with case, are considered for saving.
            if (StringsKt.indexOf(url, "/releases/", 0, false) < 0) return;

            Uri uri = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
            if (!MainActivity.isTrustedUri(uri)) return;

            SharedPreferences prefs = activity.getSharedPreferences("merchant_h5_release", Context.MODE_PRIVATE);

            // Stores the URL without its fragment under last_h5_entry_url.
            prefs.edit().putString("last_h5_entry_url", StringsKt.substringBefore(url, "#", url)).apply();
        }
    }

    /**
     * Parses in two stages: nextValue turns a JSON string literal into its text, and that text is
     * then parsed as an object. For example, the literal "{\"rootChildren\":0}" becomes the object
     * {"rootChildren":0}. Input that already is an object is reparsed from its own text, and any
     * exception becomes Result.Failure.
     */
    private static Object parseState(String raw) {
        try {
            Object parsed = new JSONTokener(raw).nextValue();
            String json = parsed != null ? parsed.toString() : null;
            return new JSONObject(json != null ? json : "{}");
        } catch (Throwable t) {
            return new Result.Failure(t);
        }
    }
}
