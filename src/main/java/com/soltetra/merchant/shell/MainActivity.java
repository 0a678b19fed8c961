package com.soltetra.merchant.shell;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.A_2;

import app.callbacks.ActivityResultHandler;
import app.callbacks.AppUpdateSpec;
import app.callbacks.LayoutHideClickListener;
import app.callbacks.MerchantChromeClient;
import app.callbacks.MerchantWebViewClient;
import app.callbacks.PushInitErrorHandler;
import app.callbacks.ShellBackCallback;
import app.callbacks.ShellTask;
import app.callbacks.UpdateInstallTask;
import app.callbacks.WebViewTask;

import base.BaseActivity;

import bridge.WebMessageChannel;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

import result.ResultLauncher;

/**
 * The shell's main screen: a brand splash, the WebView with the merchant page and its bridge, and an
 * error panel with a retry button.
 */
public final class MainActivity extends BaseActivity {
    /** The entry page's URI; only its origin stays in the WebView. */
    static Uri entryUri;

    public final ResultLauncher notificationPermissionLauncher = registerForActivityResult(new A_2(2), new ActivityResultHandler(this, 0));
    public final ResultLauncher scanLauncher = registerForActivityResult(new A_2(0), new ActivityResultHandler(this, 1));
    public final ResultLauncher fileChooserLauncher = registerForActivityResult(new A_2(0), new ActivityResultHandler(this, 2));
    public final ResultLauncher installPermissionLauncher = registerForActivityResult(new A_2(0), new ActivityResultHandler(this, 3));
    public final ArrayDeque consoleLogs = new ArrayDeque();
    public WebView webView;
    public MerchantJavascriptBridge nativeBridge;
    public ShellBackCallback h5BackCallback;
    public View brandSplash;
    public TextView splashStatus;
    public LinearLayout errorPanel;
    public TextView errorTitle;
    public TextView errorDetail;
    public ValueCallback filePathCallback;
    public Object acceptedMimeTypes = CollectionsKt.emptyList();
    public String pushPermissionRequestId;
    public String scanRequestId;
    public AppUpdateSpec activeUpdate;
    /** none, downloading, installing or failed. */
    public String updateStatus = "none";
    public int pageLoadId;
    public boolean pageLoadFinished;
    public boolean entryUnknown;
    public boolean rootCheckPending;
    /** The cached release entry is tried once per entry load. */
    public boolean cachedEntryTried;
    public int safeBottomInset;
    public String diagnosticCode = "";
    public long entryLoadStart;
    public long startedAtRealtime;

    public static boolean isTrustedUri(Uri uri) {
        return entryUri != null && uri != null && entryUri.getScheme().equalsIgnoreCase(String.valueOf(uri.getScheme()))
                && entryUri.getHost().equalsIgnoreCase(String.valueOf(uri.getHost())) && entryUri.getPort() == uri.getPort();
    }

    public static String sha256Hex(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte value : digest.digest()) {
            hex.append(String.format("%02x", value));
        }
        return hex.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startedAtRealtime = SystemClock.elapsedRealtime();
        entryUri = Uri.parse(getString(R.string.merchant_entry_url));
        entryUnknown = getSharedPreferences("merchant_h5_release", MODE_PRIVATE).getString("last_h5_entry_url", null) == null;
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MerchantWebViewClient(this));
        webView.setWebChromeClient(new MerchantChromeClient(this));
        nativeBridge = new MerchantJavascriptBridge(this, webView);
        WebMessageChannel.addWebMessageListener(webView, "MerchantNative", (message, proxy) -> nativeBridge.handleMessage(message, proxy));
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout splash = column();
        addText(splash, 24f, Color.rgb(33, 33, 33)).setText(R.string.app_name);
        splashStatus = addText(splash, 14f, Color.rgb(97, 97, 97));
        brandSplash = splash;
        root.addView(splash, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        errorPanel = column();
        errorTitle = addText(errorPanel, 18f, Color.rgb(33, 33, 33));
        errorDetail = addText(errorPanel, 14f, Color.rgb(97, 97, 97));
        Button retry = new Button(this);
        retry.setText("重试");
        retry.setOnClickListener(new LayoutHideClickListener(errorPanel, this));
        errorPanel.addView(retry);
        errorPanel.setVisibility(View.GONE);
        root.addView(errorPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setOnApplyWindowInsetsListener((view, insets) -> {
            safeBottomInset = insets.getInsets(WindowInsets.Type.systemBars()).bottom;
            view.post(new ShellTask(this, 0));
            return insets;
        });
        setContentView(root);

        h5BackCallback = new ShellBackCallback(this, 0);
        getOnBackPressedDispatcher().addCallback(this, h5BackCallback);
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("merchant_business_alerts", "业务提醒", NotificationManager.IMPORTANCE_HIGH));
        setSplashStatus(entryUnknown ? R.string.startup_status_checking : R.string.startup_status_loading, entryUnknown);
        loadEntryPage();
    }

    /** A white, centred column over the whole screen, as the splash and the error panel are. */
    private LinearLayout column() {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setBackgroundColor(Color.WHITE);
        return column;
    }

    private TextView addText(LinearLayout parent, float size, int color) {
        TextView text = new TextView(this);
        text.setTextSize(size);
        text.setTextColor(color);
        parent.addView(text);
        return text;
    }

    @Override
    protected void onDestroy() {
        nativeBridge.dispose();
        super.onDestroy();
    }

    public void loadEntryPage() {
        cachedEntryTried = false;
        entryLoadStart = SystemClock.elapsedRealtime();
        webView.loadUrl(entryUri.toString());
    }

    /**
     * Loads the remembered release entry instead of a failed page: once per entry load, and never
     * the URL that just failed.
     */
    public boolean tryCachedEntry(String failedUrl) {
        String cached = getSharedPreferences("merchant_h5_release", MODE_PRIVATE).getString("last_h5_entry_url", null);
        if (cachedEntryTried || cached == null || cached.equals(failedUrl)) return false;
        cachedEntryTried = true;
        webView.post(new WebViewTask(0, this, cached));
        return true;
    }

    public void setSplashStatus(int status, boolean checking) {
        splashStatus.setText(status);
    }

    public void showErrorPanel(String title, String detail) {
        errorTitle.setText(title);
        errorDetail.setText(detail);
        brandSplash.setVisibility(View.GONE);
        errorPanel.setVisibility(View.VISIBLE);
    }

    /** Keeps the page clear of the bottom system bar. */
    public void consumeSafeBottomContent() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
        params.bottomMargin = safeBottomInset;
        webView.setLayoutParams(params);
    }

    public void fetchPushToken(String requestId) {
        r1.n_2 task = FirebaseMessaging.getInstance(this).getToken();
        task.c(r1.j_2.a, token -> nativeBridge.resolve(requestId, new JSONObject(Collections.singletonMap("token", token))));
        task.b(r1.j_2.a, new PushInitErrorHandler(this, requestId));
    }

    public void startScanner(String requestId, JSONObject params) {
        scanRequestId = requestId;
        scanLauncher.launch(new Intent(this, ScannerActivity.class).putExtra("scanner.scene", params.optString("scene")));
    }

    public void reportUpdateStatus(String requestId) {
        AppUpdateSpec update = activeUpdate;
        try {
            nativeBridge.resolve(requestId, new JSONObject().put("status", updateStatus)
                    .put("versionCode", update == null ? JSONObject.NULL : update.versionCode)
                    .put("versionName", update == null ? JSONObject.NULL : update.versionName));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void installUpdate(String requestId, JSONObject params) {
        AppUpdateSpec update = new AppUpdateSpec(requestId, params.optInt("versionCode"), params.optString("versionName"),
                params.optString("downloadUrl"), params.optString("sha256"));
        activeUpdate = update;
        if (update.versionCode <= 0 || update.versionName.isEmpty() || !update.downloadUrl.matches("(?i)https?://.+")
                || !update.sha256.matches("[0-9a-fA-F]{64}")) {
            failUpdate("APP 更新参数无效", false);
            return;
        }
        if (!getPackageManager().canRequestPackageInstalls()) {
            // The download goes on when the user returns from the setting (ActivityResultHandler).
            installPermissionLauncher.launch(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
            return;
        }
        enqueueDownload(update);
    }

    /** Where an update's package is fetched to: under the cache's updates/, which FileProvider serves. */
    private File updateFile(AppUpdateSpec update) {
        return new File(getCacheDir(), "updates/merchant-" + update.versionCode + ".apk");
    }

    /** Fetches the package on a background thread, then verifies and installs it (UpdateInstallTask). */
    public void enqueueDownload(AppUpdateSpec update) {
        updateStatus = "downloading";
        File apk = updateFile(update);
        new Thread(() -> {
            try {
                apk.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(update.downloadUrl).openConnection();
                connection.setConnectTimeout(15_000);
                connection.setReadTimeout(60_000);
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    in.transferTo(out);
                }
            } catch (Exception e) {
                runOnUiThread(() -> failUpdate("APP 更新包下载失败：" + e.getMessage(), true));
                return;
            }
            new UpdateInstallTask(this, apk, update).invoke();
        }, "merchant-update").start();
    }

    /** Answers the update request with the failure; a package already fetched is deleted. */
    public void failUpdate(String message, boolean downloaded) {
        AppUpdateSpec update = activeUpdate;
        updateStatus = "failed";
        if (update == null) return;
        if (downloaded) {
            updateFile(update).delete();
        }
        nativeBridge.reject(update.requestId, message);
    }
}
