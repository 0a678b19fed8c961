package com.soltetra.merchant.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import bridge.WebMessageChannel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app under Robolectric, its host here, and prints what the screen shows. With
 * -Dmessages=FILE it posts each line of FILE through the page's MerchantNative channel and prints
 * each reply. It plays the host's part: it grants the permissions the app asks for and runs the
 * activities the app starts for a result. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private static final String REPLY_PREFIX = "window.MerchantNative.onmessage && window.MerchantNative.onmessage({data: ";
    private static final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    private static String seenScript;

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        System.out.println("splash: " + (activity.brandSplash.getVisibility() == View.VISIBLE ? activity.splashStatus.getText() : "(hidden)"));
        if (activity.errorPanel.getVisibility() == View.VISIBLE) {
            System.out.println("error panel: " + activity.errorTitle.getText() + " / " + activity.errorDetail.getText());
        }
        System.out.println("webview url: " + shadowOf(activity.webView).getLastLoadedUrl());
        String messages = System.getProperty("messages");
        if (messages == null || messages.isEmpty()) return;
        for (String line : Files.readAllLines(Paths.get(messages))) {
            if (line.trim().isEmpty()) continue;
            System.out.println("page> " + line);
            System.out.println("app>  " + post(activity, line, 20_000));
        }
    }

    /** Posts one message as the page would and returns the reply, playing the host until it comes. */
    static String post(MainActivity activity, String message, long timeoutMs) throws Exception {
        WebView webView = activity.webView;
        seenScript = shadowOf(webView).getLastEvaluatedJavascript();
        ((WebMessageChannel) shadowOf(webView).getJavascriptInterface("MerchantNative")).postMessage(message);
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            idle();
            String reply = lastReply(webView);
            if (reply != null) return reply;
            host(activity);
            Thread.sleep(20);
        }
        return "(no reply)";
    }

    static String lastReply(WebView webView) throws Exception {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        if (script == seenScript || script == null || !script.startsWith(REPLY_PREFIX)) return null;
        seenScript = script;
        return (String) new JSONTokener(script.substring(REPLY_PREFIX.length())).nextValue();
    }

    /** Grants what an activity asks for and runs what it starts for a result. */
    static void host(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && !answered.contains(request)) {
            answered.add(request);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] grants = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        }
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // The platform's permission screen is answered above.
        if (started == null || PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) return;
        Intent intent = started.intent;
        if (intent.getComponent() == null) {
            // A system setting: the user allows installs and comes back.
            shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
            shadow.callOnActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        ActivityController<? extends Activity> child = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        long deadline = System.currentTimeMillis() + 15_000;
        while (!child.get().isFinishing() && System.currentTimeMillis() < deadline) {
            idle();
            host(child.get());
            Thread.sleep(20);
        }
        ShadowActivity childShadow = shadowOf(child.get());
        child.pause().stop().destroy();
        shadow.callOnActivityResult(started.requestCode, childShadow.getResultCode(), childShadow.getResultIntent());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JSONObject json(String reply) throws Exception {
        return new JSONObject(reply);
    }
}
