package app.callbacks;

import android.webkit.WebView;

import com.soltetra.merchant.shell.MainActivity;

/**
 * The 3 s check after a page finished: the page reports its state to PageLoadCheckCallback.
 */
public final class PageStateCheckTask implements Runnable {
    static final String PAGE_STATE_SCRIPT = "(function () {\n" +
            "  var body = document.body;\n" +
            "  var root = document.getElementById('root') || document.getElementById('app') || body;\n" +
            "  return {\n" +
            "    readyState: document.readyState,\n" +
            "    rootChildren: root ? root.children.length : 0,\n" +
            "    bodyChildren: body ? body.children.length : -1,\n" +
            "    bodyTextLength: body ? (body.innerText || '').trim().length : 0\n" +
            "  };\n" +
            "})();";

    public final int loadId;
    public final MainActivity activity;
    public final WebView webView;
    public final String url;

    public PageStateCheckTask(int loadId, MainActivity activity, WebView webView, String url) {
        this.loadId = loadId;
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        // A newer load has its own check.
        if (activity.pageLoadId != loadId) return;
        webView.evaluateJavascript(PAGE_STATE_SCRIPT, new PageLoadCheckCallback(activity, url));
    }
}
