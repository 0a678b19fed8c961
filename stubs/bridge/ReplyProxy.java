// Stand-in for androidx.webkit.JavaScriptReplyProxy: posts a reply to the page's MerchantNative.onmessage.
package bridge;

import android.webkit.WebView;

import org.json.JSONObject;

public final class ReplyProxy {
    private final WebView webView;
    private final String objectName;

    ReplyProxy(WebView webView, String objectName) {
        this.webView = webView;
        this.objectName = objectName;
    }

    public void postMessage(String message) {
        // Evaluates a script on the UI thread; androidx posts a WebMessage instead.
        String script = "window." + objectName + ".onmessage && window." + objectName + ".onmessage({data: " + JSONObject.quote(message) + "});";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
