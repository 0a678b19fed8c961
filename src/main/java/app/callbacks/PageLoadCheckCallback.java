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

/**
 * Checks script-reported page state after a load: a blank page triggers a cached fallback or an
 * error panel, and a rendered release page has its URL stored.
 */
public final class PageLoadCheckCallback implements ValueCallback {
    public final MainActivity activity;

    public final String url;

    public PageLoadCheckCallback(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onReceiveValue(Object raw) {
        String rawState = (String) raw;
        Object obj = parseState(rawState);


        int rootCh = -1;
        int bodyTLen = 0;

        Object parsed = obj;
        if (parsed instanceof Result.Failure) {
            parsed = null;
        }
        JSONObject pgo = (JSONObject) parsed;
        if (pgo != null) {
            rootCh = pgo.optInt("rootChildren", -1);
            bodyTLen = pgo.optInt("bodyTextLength", 0);
        }

        Integer bCh = null;
        // Blank means zero root children and no body text; a missing or unparsable state reads as
        // -1 and is not treated as blank.
        if (rootCh == 0 && bodyTLen == 0) {
            // The error panel is shown only if the cached entry cannot be used.
            if (!activity.tryCachedEntry(url)) {

                JSONObject dpo = pgo;
                String rs = null;
                if (dpo != null) {
                    rs = dpo.optString("readyState");
                }

                if (dpo != null) {
                    int ebc = dpo.optInt("bodyChildren", -1);
                    bCh = Integer.valueOf(ebc);
                } else {
                    bCh = null;
                }

                String nd = "页面已加载但没有渲染内容。\n页面地址：" + url + "\ndocument.readyState=" + rs + "\nbodyChildren=" + bCh;
                activity.diagnosticCode = nd;

                String pma = activity.getString(R.string.merchant_network_error);
                Intrinsics.checkNotNullExpressionValue(pma, "getString(...)");
                String dCode = activity.diagnosticCode;
                activity.showErrorPanel(pma, dCode);
            }
        } else {
            String url = this.url;

            Intrinsics.checkNotNullParameter(url, "<this>");
            int i2 = StringsKt.indexOf(url, "/releases/", 0, false);
            // Only URLs containing /releases/ are remembered.
            if (i2 < 0) return;

            Uri uri = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
            boolean isTrustedUri = MainActivity.isTrustedUri(uri);
            if (!isTrustedUri) return;

            SharedPreferences prefs = activity.getSharedPreferences("merchant_h5_release", Context.MODE_PRIVATE);

            SharedPreferences.Editor ed = prefs.edit();

            String st = "last_h5_entry_url";

            // Stores the URL without its fragment under last_h5_entry_url.
            String ju = StringsKt.substringBefore(url, "#", url);

            ed.putString(st, ju).apply();
        }
    }

    private static Object parseState(String raw) {
        try {
            Object parsed = new JSONTokener(raw).nextValue();
            String json = parsed != null ? parsed.toString() : null;
            // A null script result becomes an empty object, so the field reads fall back to their
            // defaults.
            return new JSONObject(json != null ? json : "{}");
        } catch (Throwable t) {
            return new Result.Failure(t);
        }
    }
}
