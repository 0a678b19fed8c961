/*
 * Runnable for WebView work on the activity, selected by kind: 0 loads the stored url, and any
 * other kind clears the WebView cache and resolves a bridge request. In that second branch the url
 * field carries the bridge request id, not an address.
 */
package app.callbacks;

import android.webkit.WebView;

import com.soltetra.merchant.shell.MainActivity;
import com.soltetra.merchant.shell.MerchantJavascriptBridge;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewTask implements Runnable {
    public final int kind;

    public final MainActivity activity;

    public final String url;

    public WebViewTask(int kind, MainActivity activity, String url) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0: {
                    WebView webView = activity.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    webView.loadUrl(url);
                    return;
                }
                default: {
                    WebView webView = activity.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    // Passing true also removes disk cache files, not only the in-memory cache.
                    webView.clearCache(true);
                    MerchantJavascriptBridge nativeBridge = activity.nativeBridge;
                    if (nativeBridge != null) {
                        // Resolves the request whose id is held in url with {"cleared":true}.
                        nativeBridge.resolve(url, new JSONObject().put("cleared", true));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nativeBridge");
                        throw null;
                    }
                }
            }
        } catch (JSONException e) {
            // run cannot declare a checked exception, so the JSONException from put is rethrown
            // unwrapped.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception as is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast lets the checked exception propagate with its original type.
        throw (T) thrown;
    }
}
