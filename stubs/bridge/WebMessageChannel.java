// Stand-in for androidx.webkit.WebViewCompat.addWebMessageListener: gives the page window.<name>.postMessage, with replies through a ReplyProxy.
package bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.function.BiConsumer;

public final class WebMessageChannel {
    private final ReplyProxy replyProxy;
    private final BiConsumer<String, ReplyProxy> listener;

    private WebMessageChannel(WebView webView, String objectName, BiConsumer<String, ReplyProxy> listener) {
        this.replyProxy = new ReplyProxy(webView, objectName);
        this.listener = listener;
    }

    /** The page's postMessage calls arrive here, on the WebView's bridge thread. */
    @JavascriptInterface
    public void postMessage(String message) {
        listener.accept(message, replyProxy);
    }

    public static void addWebMessageListener(WebView webView, String objectName, BiConsumer<String, ReplyProxy> listener) {
        webView.addJavascriptInterface(new WebMessageChannel(webView, objectName, listener), objectName);
    }
}
