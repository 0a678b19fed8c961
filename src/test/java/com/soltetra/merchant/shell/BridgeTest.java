/*
 * Exercises MainActivity's page-to-native bridge. Each test sends a JSON request with an id, a
 * method and optional params through AppLauncher.post, then reads the JSON reply, which carries
 * that id, an ok flag and a payload or error message. A fresh activity is built before each test,
 * and one test rebuilds it to show that stored values survive a restart. The other tests cover
 * host and device info, cache and back handling, malformed requests, duplicate and trimmed ids,
 * and push registration, including replies that wait on a permission answer.
 */
package com.soltetra.merchant.shell;

import static com.soltetra.merchant.shell.AppLauncher.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.callbacks.PushInitErrorHandler;

import bridge.WebMessageChannel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Kept so a test can take the activity through its lifecycle and then build a new one.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    JSONObject call(String request) throws Exception {
        return json(AppLauncher.post(activity, request, 5_000));
    }

    /**
     * A failed reply has ok set to false and the error message as payload. The whole reply is used
     * as the assertion message.
     */
    static void assertFails(JSONObject reply, String message) throws Exception {
        assertFalse(reply.toString(), reply.getBoolean("ok"));
        assertEquals(message, reply.getString("payload"));
    }

    @Test
    public void hostAndDeviceInfo() throws Exception {
        JSONObject context = call("{\"id\":\"1\",\"method\":\"host.context\"}");
        assertEquals("1", context.getString("id"));
        assertTrue(context.getBoolean("ok"));
        assertEquals("0.3.0", context.getJSONObject("payload").getString("shellVersion"));
        assertEquals(8, call("{\"id\":\"2\",\"method\":\"host.capabilities\"}").getJSONArray("payload").length());
        assertEquals(35, call("{\"id\":\"3\",\"method\":\"device.info.get\"}").getJSONObject("payload").getInt("sdkInt"));
    }

    @Test
    public void secureStorageKeepsValuesAcrossARestartAndGuardsItsKeys() throws Exception {
        String key = "merchant-multiscreen:token";
        assertTrue(call("{\"id\":\"s\",\"method\":\"secure-storage.set\",\"params\":{\"key\":\"" + key + "\",\"value\":\"v1\"}}").getBoolean("ok"));
        // The activity is destroyed and rebuilt, so the value must have been kept outside it. The
        // get below also pads the key with spaces, which are trimmed.
        controller.pause().stop().destroy();
        start();
        assertEquals("v1", call("{\"id\":\"g\",\"method\":\"secure-storage.get\",\"params\":{\"key\":\" " + key + " \"}}")
                .getJSONObject("payload").getString("value"));
        assertTrue(call("{\"id\":\"r\",\"method\":\"secure-storage.remove\",\"params\":{\"key\":\"" + key + "\"}}").getBoolean("ok"));
        assertTrue(call("{\"id\":\"g2\",\"method\":\"secure-storage.get\",\"params\":{\"key\":\"" + key + "\"}}")
                .getJSONObject("payload").isNull("value"));
        // Only keys in the allowed range are accepted. A key of one space counts as empty, so
        // trimming happens before that check.
        assertFails(call("{\"id\":\"x\",\"method\":\"secure-storage.get\",\"params\":{\"key\":\"other:token\"}}"), "当前安全存储 key 不在允许范围");
        assertFails(call("{\"id\":\"y\",\"method\":\"secure-storage.set\",\"params\":{\"key\":\" \"}}"), "安全存储 key 不能为空");
    }

    @Test
    public void cacheHistoryAndBackState() throws Exception {
        assertTrue(call("{\"id\":\"c\",\"method\":\"webview.cache.clear\"}").getJSONObject("payload").getBoolean("cleared"));
        assertTrue(call("{\"id\":\"h\",\"method\":\"navigation.history.reset\"}").isNull("payload"));
        // A back-state call without params enables the back callback, so canHandle defaults to
        // true, while false disables it.
        call("{\"id\":\"b\",\"method\":\"navigation.back-state.set\"}");
        assertTrue(activity.h5BackCallback.enabled);
        call("{\"id\":\"b2\",\"method\":\"navigation.back-state.set\",\"params\":{\"canHandle\":false}}");
        assertFalse(activity.h5BackCallback.enabled);
    }

    @Test
    public void mistakesAreAnsweredWithTheirMessage() throws Exception {
        // Even unparsable text gets a reply, with ok false and an empty id because none could be
        // read.
        JSONObject unreadable = call("not json");
        assertFalse(unreadable.getBoolean("ok"));
        assertEquals("", unreadable.getString("id"));
        // A missing id, a missing method and an unknown method each get their own message, and the
        // last one names the method.
        assertFails(call("{\"method\":\"host.context\"}"), "原生能力请求缺少 id");
        assertFails(call("{\"id\":\"m\"}"), "原生能力请求缺少 method");
        assertFails(call("{\"id\":\"u\",\"method\":\"no.such\"}"), "当前 Android 壳不支持能力：no.such");
    }

    /**
     * Posts without waiting for a reply, because post would play the host and grant the
     * permission.
     */
    void postPending(String id) {
        // Without the notification permission, the push request waits for the user's answer.
        ((WebMessageChannel) shadowOf(activity.webView).getJavascriptInterface("MerchantNative"))
                .postMessage("{\"id\":\"" + id + "\",\"method\":\"notification.push.register\"}");
        AppLauncher.idle();
    }

    @Test
    public void aDuplicateIdFailsAloneAndTheFirstIsStillAnswered() throws Exception {
        postPending("d");
        // While d is still waiting, a second request with id d fails on its own with the duplicate
        // message.
        assertFails(call("{\"id\":\"d\",\"method\":\"host.context\"}"), "原生能力请求 id 重复");
        // Denying the notification permission then answers the first d request with its own
        // failure.
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{-1});
        AppLauncher.idle();
        JSONObject first = json(AppLauncher.lastReply(activity.webView));
        assertEquals("d", first.getString("id"));
        assertFails(first, "未获得系统通知权限");
    }

    @Test
    public void idAndMethodAreTrimmedAndEachIdIsAnsweredOnce() throws Exception {
        JSONObject reply = call("{\"id\":\" t \",\"method\":\" host.context \"}");
        assertEquals("t", reply.getString("id"));
        // t was already answered, so a later resolve for it evaluates no script and lastReply
        // finds nothing new.
        activity.nativeBridge.resolve("t", "late");
        AppLauncher.idle();
        assertEquals(null, AppLauncher.lastReply(activity.webView));
    }

    @Test
    public void pushRegisterAnswersWithTheTokenOnceNotificationsAreAllowed() throws Exception {
        JSONObject reply = call("{\"id\":\"p\",\"method\":\"notification.push.register\"}");
        assertTrue(reply.getJSONObject("payload").getString("token").length() > 0);
        // Once the first request with id p has been answered, the same id may be used again, and
        // the second reply is identical, token included.
        assertEquals(reply.toString(), call("{\"id\":\"p\",\"method\":\"notification.push.register\"}").toString());
    }

    @Test
    public void pushInitFailureAnswersThePendingRequest() throws Exception {
        postPending("e");
        // An exception passed to the error handler made for e answers that pending request with
        // the push-init failure message.
        new PushInitErrorHandler(activity, "e").u(new IllegalStateException());
        AppLauncher.idle();
        assertFails(json(AppLauncher.lastReply(activity.webView)), "推送初始化失败，请检查 google-services.json");
    }
}
