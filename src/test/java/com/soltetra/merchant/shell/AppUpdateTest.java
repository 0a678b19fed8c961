/*
 * Drives the app's update install request end to end through the page's JavaScript channel,
 * against a local HTTP server that serves a known byte array. Before each test, the server starts
 * on a free loopback port and a fresh activity is built. The bytes' SHA-256 is computed as hex so
 * requests can quote it. AppLauncher.post plays the host, so any permission setting the app opens
 * is allowed and returned from. The tests cover the permission request, the digest check, bad
 * parameters, a failed download and a refused permission, reading status back afterwards.
 */
package com.soltetra.merchant.shell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import bridge.WebMessageChannel;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    final byte[] apk = "PK merchant 0.4.0".getBytes();
    HttpServer server;
    String sha;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which install reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this one context is registered, so any other path, such as /missing.apk, gets the
        // server's own 404.
        server.createContext("/merchant.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        // HexFormat writes lowercase hex, 64 characters for a SHA-256 digest.
        sha = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Builds an install request with version code 7 and name 0.4.0. The download URL is the local
     * port plus the given path, and the digest is the given one.
     */
    String install(String digest, String path) {
        return "{\"id\":\"u\",\"method\":\"app.update.install\",\"params\":{\"versionCode\":7,\"versionName\":\"0.4.0\","
                + "\"downloadUrl\":\"http://127.0.0.1:" + server.getAddress().getPort() + path + "\",\"sha256\":\"" + digest + "\"}}";
    }

    JSONObject call(String request) throws Exception {
        return new JSONObject(AppLauncher.post(activity, request, 10_000));
    }

    JSONObject status() throws Exception {
        return call("{\"id\":\"s\",\"method\":\"app.update.status\"}").getJSONObject("payload");
    }

    @Test
    public void installAsksForThePermissionThenFetchesVerifiesAndStartsTheInstaller() throws Exception {
        // Installs start out disallowed, so the app must ask first. The host part of post opens
        // that setting, allows installs and returns, and then the download goes ahead.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        JSONObject reply = call(install(sha, "/merchant.apk"));
        assertEquals("installing", reply.getJSONObject("payload").getString("status"));
        // The installer is a VIEW intent on a URI from the app's update-files provider, and
        // reading that URI back yields exactly the served bytes.
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("com.soltetra.merchant.shell.update-files", installer.getData().getAuthority());
        assertArrayEquals(apk, activity.getContentResolver().openInputStream(installer.getData()).readAllBytes());
        assertEquals(7, status().getInt("versionCode"));
    }

    @Test
    public void digestCheckIgnoresCaseAndRefusesAnotherPackage() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // An uppercase digest still matches.
        assertEquals("installing", call(install(sha.toUpperCase(), "/merchant.apk")).getJSONObject("payload").getString("status"));
        // String.replace swaps every occurrence of the first hex character for a, or for b when it
        // was a. For example, a digest starting 3f turns every 3 into a. The result is a
        // same-length digest that no longer matches, so the app refuses it.
        JSONObject refused = call(install(sha.replace(sha.charAt(0), sha.charAt(0) == 'a' ? 'b' : 'a'), "/merchant.apk"));
        assertEquals("APP 更新包校验失败", refused.getString("payload"));
        assertEquals("failed", status().getString("status"));
    }

    @Test
    public void badParamsAndFailedDownloadsAreRefused() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // abc is not a usable digest, so the request is refused with the bad-parameters message.
        assertEquals("APP 更新参数无效", call(install("abc", "/merchant.apk")).getString("payload"));
        // A path the server lacks gives 404. The failure message carries that code, and status
        // becomes failed.
        JSONObject missing = call(install(sha, "/missing.apk"));
        assertFalse(missing.getBoolean("ok"));
        assertEquals("APP 更新包下载失败：HTTP 404", missing.getString("payload"));
        assertEquals("failed", status().getString("status"));
    }

    @Test
    public void installPermissionRefusedOnReturnFailsTheUpdate() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        ((WebMessageChannel) shadowOf(activity.webView).getJavascriptInterface("MerchantNative")).postMessage(install(sha, "/merchant.apk"));
        // The message is posted directly rather than through post, so nothing plays the host and
        // the settings request stays pending.
        AppLauncher.idle();
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        // Returning result code 0, which is RESULT_CANCELED, while installs are still disallowed
        // makes the app answer with its permission-refused message.
        shadowOf(activity).callOnActivityResult(requestCode, 0, null);
        AppLauncher.idle();
        assertEquals("未获得安装未知应用权限", new JSONObject(AppLauncher.lastReply(activity.webView)).getString("payload"));
    }
}
