/*
 * Robolectric tests drive MainActivity's WebView by calling its WebViewClient and WebChromeClient
 * callbacks directly, then check the splash, error panel, fallback loads and back-button handling.
 * Each test gets a freshly set-up activity and client from start(). Synthetic requests and errors
 * come from request() and error(). A remembered release URL is planted in the same preference file
 * and key the activity reads, so a later fallback shows up as the shadow's last loaded URL.
 * Delayed work, such as hiding the splash, the load watchdog and the page-state check, runs only
 * when idleFor advances the main looper's clock.
 */
package com.soltetra.merchant.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * ENTRY is the start URL the activity loads. Its scheme and host form the only origin kept
     * inside the WebView.
     */
    static final String ENTRY = "https://merchant.soltetra.com/";
    /**
     * RELEASE is a versioned page on the same origin, used as the remembered URL to fall back to.
     */
    static final String RELEASE = "https://merchant.soltetra.com/releases/42/index.html";

    /**
     * These are rebuilt before every test, so once-only state such as the used fallback does not
     * carry over between tests.
     */
    MainActivity activity;
    WebView webView;
    WebViewClient client;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the entry page load has already been issued
        // when a test body begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.webView;
        // The client is read from the shadow so tests can invoke its callbacks as if the WebView
        // had raised them.
        client = shadowOf(webView).getWebViewClient();
    }

    /**
     * Only the URL and the main-frame flag vary. The rest is fixed to a plain non-redirect GET
     * with no headers and no gesture.
     */
    static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * The code given here is later expected to appear in the error panel's detail text.
     */
    static WebResourceError error(int code, String description) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return description; }
        };
    }

    /**
     * commit() writes synchronously, so the value is stored before the activity or callback under
     * test reads it.
     */
    void remember(String url) {
        activity.getSharedPreferences("merchant_h5_release", 0).edit().putString("last_h5_entry_url", url).commit();
    }

    /**
     * Advances the main looper clock by ms and runs every task that falls due in that span.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startShowsSplashAndLoadsTheEntryPage() {
        // With nothing remembered, setup loads the entry URL with JavaScript on and the
        // MerchantNative interface attached, and the splash shows the checking status.
        assertEquals(ENTRY, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(activity.getString(R.string.startup_status_checking), activity.splashStatus.getText().toString());
        assertTrue(shadowOf(webView).getJavascriptInterface("MerchantNative") != null);

        // A started-then-finished load switches the splash to the preparing status and evaluates
        // the bridge's JavaScript API in the page.
        client.onPageStarted(webView, ENTRY, null);
        client.onPageFinished(webView, ENTRY);
        assertEquals(activity.getString(R.string.startup_status_preparing), activity.splashStatus.getText().toString());
        assertEquals(MerchantJavascriptBridge.javascriptApi, shadowOf(webView).getLastEvaluatedJavascript());
        // One second of looper time is enough for the splash to be hidden.
        idleFor(1_000);
        assertEquals(View.GONE, activity.brandSplash.getVisibility());
    }

    @Test
    public void rememberedEntryStartsWithTheLoadingStatus() {
        // The URL is stored before the second activity is built, so that activity starts with the
        // loading status instead of checking.
        remember(RELEASE);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(again.getString(R.string.startup_status_loading), again.splashStatus.getText().toString());
    }

    @Test
    public void onlyTheEntryOriginStaysInTheWebView() {
        // The same scheme and host stay in the WebView (false). Another host, or the same host
        // over http, is overridden (true), so the whole origin is compared and not just the host.
        assertFalse(client.shouldOverrideUrlLoading(webView, request(ENTRY + "orders?id=1", true)));
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://evil.example.com/", true)));
        assertTrue(client.shouldOverrideUrlLoading(webView, request("http://merchant.soltetra.com/", true)));
    }

    @Test
    public void networkErrorFallsBackToTheRememberedEntryOnceThenShowsThePanel() {
        // The first main-frame failure on the entry page with a release remembered loads the
        // release after a short idle, and the panel stays hidden.
        remember(RELEASE);
        client.onReceivedError(webView, request(ENTRY, true), error(-2, "host lookup"));
        idleFor(10);
        assertEquals(RELEASE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.errorPanel.getVisibility());

        // The same failure on the release page does not fall back again. The panel shows the
        // network title, and the detail contains the error code -2.
        client.onReceivedError(webView, request(RELEASE, true), error(-2, "host lookup"));
        assertEquals(View.VISIBLE, activity.errorPanel.getVisibility());
        assertEquals(activity.getString(R.string.error_network_title), activity.errorTitle.getText().toString());
        assertTrue(activity.errorDetail.getText().toString().contains("-2"));

        // Child 2 of the error panel is clicked. This hides the panel and reloads the entry page,
        // not the release.
        activity.errorPanel.getChildAt(2).performClick();
        assertEquals(View.GONE, activity.errorPanel.getVisibility());
        assertEquals(ENTRY, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void failuresThatCannotFallBackShowThePanel() {
        remember(ENTRY);
        // The remembered entry is the URL that failed.
        client.onReceivedHttpError(webView, request(ENTRY, true), new WebResourceResponse("text/html", "utf-8", 502, "Bad Gateway", null, null));
        assertTrue(activity.errorDetail.getText().toString().startsWith("HTTP 502 Bad Gateway"));

        // The panel is hidden by hand so the next step can show that a non-main-frame error does
        // not bring it back.
        activity.errorPanel.setVisibility(View.GONE);
        client.onReceivedError(webView, request(ENTRY + "logo.png", false), error(-2, "sub"));
        assertEquals(View.GONE, activity.errorPanel.getVisibility());

        // An SSL error shows the panel and sets a diagnostic code starting with SSL. The handler
        // is an empty subclass because only the UI result is checked.
        client.onReceivedSslError(webView, new SslErrorHandler() {}, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, ENTRY));
        assertEquals(View.VISIBLE, activity.errorPanel.getVisibility());
        assertTrue(activity.diagnosticCode.startsWith("SSL"));
    }

    @Test
    public void watchdogActsOnlyOnItsOwnUnfinishedLoad() {
        // Timeline: the entry load starts and finishes at 0 s, "a" starts at 0 s, and "b" replaces
        // it at 14 s. At 16 s nothing has acted, and by 30 s b's timer has fired. So the timeout
        // is over 2 s and at most 16 s, and the diagnostic names b.
        client.onPageStarted(webView, ENTRY, null);
        client.onPageFinished(webView, ENTRY);
        client.onPageStarted(webView, ENTRY + "a", null);
        idleFor(14_000);
        client.onPageStarted(webView, ENTRY + "b", null);
        idleFor(2_000);
        // The first load finished and the second was replaced: neither check acts.
        assertEquals(View.GONE, activity.errorPanel.getVisibility());
        idleFor(14_000);
        assertEquals(View.VISIBLE, activity.errorPanel.getVisibility());
        assertTrue(activity.diagnosticCode.contains(ENTRY + "b"));
    }

    @Test
    public void pageStateCheckFallsBackOnABlankPageAndRemembersARenderedRelease() {
        // A release page reporting one root child is confirmed by the page-state check three
        // seconds after it finishes. Its URL is remembered without the #/home fragment.
        client.onPageStarted(webView, RELEASE + "#/home", null);
        client.onPageFinished(webView, RELEASE + "#/home");
        idleFor(3_000);
        shadowOf(webView).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("{\"readyState\":\"complete\",\"rootChildren\":1,\"bodyChildren\":2,\"bodyTextLength\":30}");
        assertEquals(RELEASE, activity.getSharedPreferences("merchant_h5_release", 0).getString("last_h5_entry_url", null));

        // A blank entry page (no root children, no body text) makes the same check load the
        // remembered release after a short idle.
        client.onPageStarted(webView, ENTRY, null);
        client.onPageFinished(webView, ENTRY);
        idleFor(3_000);
        shadowOf(webView).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("{\"readyState\":\"complete\",\"rootChildren\":0,\"bodyChildren\":1,\"bodyTextLength\":0}");
        idleFor(10);
        assertEquals(RELEASE, shadowOf(webView).getLastLoadedUrl());
        // The fallback is taken once: a blank release page shows the panel.
        shadowOf(webView).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("{\"readyState\":\"complete\",\"rootChildren\":0,\"bodyChildren\":1,\"bodyTextLength\":0}");
        // The repeat blank result, now for the release page, shows the panel titled with
        // merchant_network_error.
        assertEquals(View.VISIBLE, activity.errorPanel.getVisibility());
        assertEquals(activity.getString(R.string.merchant_network_error), activity.errorTitle.getText().toString());
    }

    @Test
    public void consoleKeepsTheLastTwentyMessagesAndLogsAtTheirLevel() {
        ShadowLog.clear();
        // Twenty-five messages are sent, the last at ERROR. The buffer keeps messages 5 to 24
        // after dropping the oldest five.
        for (int index = 0; index < 25; index++) {
            shadowOf(webView).getWebChromeClient().onConsoleMessage(new ConsoleMessage("line " + index, "app.js", index,
                    index == 24 ? ConsoleMessage.MessageLevel.ERROR : ConsoleMessage.MessageLevel.LOG));
        }
        assertEquals(20, activity.consoleLogs.size());
        assertTrue(((String) activity.consoleLogs.first()).endsWith("line 5"));
        // Each message is also logged under MerchantWebView, so entry 24 is the 25th message and
        // carries the ERROR level.
        ShadowLog.LogItem last = ShadowLog.getLogsForTag("MerchantWebView").get(24);
        assertEquals(Log.ERROR, last.type);
    }

    @Test
    public void backAsksThePageAndFinishesAtItsRoot() throws Exception {
        client.onPageStarted(webView, ENTRY, null);
        // The page declares through navigation.back-state.set that it can handle back itself.
        AppLauncher.post(activity, "{\"id\":\"b\",\"method\":\"navigation.back-state.set\",\"params\":{\"canHandle\":true}}", 2_000);
        // Back asks the page by evaluating JavaScript and leaves the activity open until the
        // callback answers. HANDLED keeps it open, and AT_ROOT finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"HANDLED\"");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"AT_ROOT\"");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesAtOnceWithoutInPageBack() throws Exception {
        client.onPageStarted(webView, ENTRY, null);
        // With canHandle false, back finishes the activity without asking the page.
        AppLauncher.post(activity, "{\"id\":\"b\",\"method\":\"navigation.back-state.set\",\"params\":{\"canHandle\":false}}", 2_000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void insetsKeepThePageClearOfTheBottomBar() {
        View root = activity.findViewById(android.R.id.content);
        ((android.view.ViewGroup) root).getChildAt(0).dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, 48)).build());
        idleFor(10);
        assertEquals(48, ((android.view.ViewGroup.MarginLayoutParams) webView.getLayoutParams()).bottomMargin);
    }

    @Test
    public void entryIsRememberedOnlyForTrustedReleasePages() {
        activity.getSharedPreferences("merchant_h5_release", 0).edit().clear().commit();
        // Rendered results for a releases path on another host, and for the entry host outside
        // releases, both leave nothing remembered, so both host and path are checked.
        new app.callbacks.PageLoadCheckCallback(activity, "https://evil.example.com/releases/1/").onReceiveValue("{\"rootChildren\":1}");
        new app.callbacks.PageLoadCheckCallback(activity, ENTRY + "orders").onReceiveValue("{\"rootChildren\":1}");
        assertNull(activity.getSharedPreferences("merchant_h5_release", 0).getString("last_h5_entry_url", null));
    }
}
