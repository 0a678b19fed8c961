/*
 * Drives the shell's page-load state from WebView navigation and error events. A page start bumps
 * the activity's pageLoadId, clears the diagnostic text and error panel, updates the splash status
 * and schedules a 15-second timeout task. A finish installs the native JavaScript API, schedules
 * the splash's ShellTask and a 3-second state check. Main-frame network and HTTP errors first let
 * the activity try a cached entry, and show the error panel with a diagnostic text only if that
 * returns false. SSL errors always cancel the load and show the panel.
 */
package app.callbacks;

import android.webkit.WebViewClient;

import com.soltetra.merchant.shell.MainActivity;
import com.soltetra.merchant.shell.R;

/**
 * Receives navigation, error, and SSL callbacks for the WebView.
 *
 * The activity holds the page state, splash and error panel that these
 * callbacks update.
 */
public final class MerchantWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public MerchantWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        android.net.Uri uri = request.getUrl();
        // Returning true keeps the WebView from loading any URI that isTrustedUri rejects.
        return !MainActivity.isTrustedUri(uri);
    }

    @java.lang.Override
    public void onPageStarted(android.webkit.WebView view, String url, android.graphics.Bitmap favicon) {
        MainActivity shell = activity;
        // The incremented id is handed to the timeout task, so it names this load rather than a
        // later one.
        final int loadId = ++shell.pageLoadId;
        shell.pageLoadFinished = false;
        "\u6b63\u5728\u52a0\u8f7d\uff1a".concat(url);
        shell.diagnosticCode = "";
        shell.errorPanel.setVisibility(android.view.View.GONE);
        // When entryUnknown is set, the checking status is shown instead of the loading status,
        // and that flag is passed along.
        shell.setSplashStatus(shell.entryUnknown ? R.string.startup_status_checking : R.string.startup_status_loading, shell.entryUnknown);
        shell.h5BackCallback.setEnabled(true);
        view.postDelayed(new PageLoadTimeoutTask(loadId, shell, url), 15_000L);
    }

    @java.lang.Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        MainActivity shell = activity;
        shell.pageLoadFinished = true;
        "\u9875\u9762\u52a0\u8f7d\u5b8c\u6210\uff1a".concat(url);
        if (shell.brandSplash != null && shell.brandSplash.getVisibility() == android.view.View.VISIBLE) {
            shell.setSplashStatus(R.string.startup_status_preparing, false);
            if (shell.entryLoadStart == 0L) shell.entryLoadStart = android.os.SystemClock.elapsedRealtime();
        }
        shell.nativeBridge.installJavascriptApi();
        if (shell.brandSplash != null && shell.brandSplash.getVisibility() == android.view.View.VISIBLE) {
            long minimumBrandMs = 650L;
            // The splash stays at least 650 ms after startup and 500 ms after entryLoadStart. For
            // example, a start 400 ms ago and an entry load 200 ms ago give max(250, 300) = 300 ms
            // of delay.
            long brandDelay = Math.max(minimumBrandMs -
                    (android.os.SystemClock.elapsedRealtime() - shell.startedAtRealtime), 0L);
            long minimumLoadingMs = 500L;
            long afterLoadedMs = Math.max(minimumLoadingMs - (shell.entryLoadStart == 0L ? minimumLoadingMs :
                    android.os.SystemClock.elapsedRealtime() - shell.entryLoadStart), 0L);
            long delayMs = Math.max(brandDelay, afterLoadedMs);
            shell.brandSplash.postDelayed(new ShellTask(shell, 2), delayMs);
        }
        // The state check is scheduled on every finish, whether or not the splash is showing.
        view.postDelayed(new PageStateCheckTask(shell.pageLoadId, shell, view, url), 3_000L);
    }

    @java.lang.Override
    public void onReceivedError(
            android.webkit.WebView view,
            android.webkit.WebResourceRequest request,
            android.webkit.WebResourceError error
    ) {
        if (!request.isForMainFrame()) return;
        String requestUrl = request.getUrl().toString();
        MainActivity shell = activity;
        // Sub-frame failures were ignored above. When tryCachedEntry returns true, the error is
        // left to it and no panel is shown.
        if (shell.tryCachedEntry(requestUrl)) return;
        shell.pageLoadFinished = true;
        shell.diagnosticCode = "\u7f51\u7edc\u9519\u8bef " + error.getErrorCode() + "\uff1a" + ((Object)error.getDescription()) +
                "\n\u8bf7\u6c42\u5730\u5740\uff1a" + request.getUrl();
        String title = shell.getString(R.string.error_network_title);
        shell.showErrorPanel(title, shell.diagnosticCode);
        // The back callback enabled in onPageStarted is turned off while the error panel is up.
        shell.h5BackCallback.setEnabled(false);
    }

    @java.lang.Override
    public void onReceivedHttpError(
            android.webkit.WebView view,
            android.webkit.WebResourceRequest request,
            android.webkit.WebResourceResponse errorResponse
    ) {
        if (!request.isForMainFrame()) return;
        String requestUrl = request.getUrl().toString();
        MainActivity shell = activity;
        if (shell.tryCachedEntry(requestUrl)) return;
        shell.pageLoadFinished = true;
        shell.diagnosticCode = "HTTP " + errorResponse.getStatusCode() + " " + ((Object)errorResponse.getReasonPhrase()) +
                "\n\u8bf7\u6c42\u5730\u5740\uff1a" + request.getUrl();
        String title = shell.getString(R.string.error_network_title);
        shell.showErrorPanel(title, shell.diagnosticCode);
        shell.h5BackCallback.setEnabled(false);
    }

    @java.lang.Override
    public void onReceivedSslError(
            android.webkit.WebView view,
            android.webkit.SslErrorHandler handler,
            android.net.http.SslError error
    ) {
        // The SSL error is never overridden: the load is cancelled for any frame, with no
        // cached-entry fallback as in the other error handlers.
        handler.cancel();
        MainActivity shell = activity;
        shell.pageLoadFinished = true;
        shell.diagnosticCode = "SSL \u9519\u8bef " + error.getPrimaryError() + "\n\u8bf7\u6c42\u5730\u5740\uff1a" + error.getUrl();
        String title = shell.getString(R.string.error_network_title);
        shell.showErrorPanel(title, shell.diagnosticCode);
        shell.h5BackCallback.setEnabled(false);
    }
}
