/*
 * Connects a WebView page to native features through a request and reply protocol keyed by request
 * id. installJavascriptApi evaluates a script that defines window.merchantHost, whose invoke posts
 * JSON {id, method, params} to window.MerchantNative. Each message reaches handleMessage, which
 * hops to the UI thread; there processMessage validates the request, registers its reply proxy in
 * pending and dispatches on method. Methods answered on the spot call resolve or reject, while the
 * others hand the request id to MainActivity or a posted task and leave it pending. resolve and
 * reject both remove the id before replying, so each id is answered at most once.
 */
package com.soltetra.merchant.shell;

import kotlin.text.StringsKt;

import compat.ContextCompat;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import app.callbacks.BridgeCompanion;
import app.callbacks.CallbackTask;
import app.callbacks.SecureStore;
import app.callbacks.ShellTask;
import app.callbacks.WebViewTask;

import dispatch.DispatchRunnable;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import bridge.ReplyProxy;

public final class MerchantJavascriptBridge {
    /**
     * Page-side script text, assigned in the static initializer and evaluated by
     * installJavascriptApi.
     */
    static final String javascriptApi;
    public static final BridgeCompanion Companion;

    private final MainActivity activity;
    private final WebView webView;
    private final SecureStore secureStore;
    /**
     * Maps each request id to the proxy that must get its reply. putIfAbsent turns a second
     * request with a live id into an error, and removal in resolve or reject ends the entry.
     */
    private final ConcurrentHashMap<String, ReplyProxy> pending = new ConcurrentHashMap();

    public MerchantJavascriptBridge(MainActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.secureStore = new SecureStore(activity);

    }

    public final void installJavascriptApi() {
        // The script returns at once if window.merchantHost.__nativeShell is already set, so
        // running it again keeps the page's existing pending map and handlers.
        webView.evaluateJavascript(javascriptApi, null);
    }

    public final void dispose() {
        // After clearing, later resolve or reject calls for earlier ids find no proxy and post
        // nothing.
        pending.clear();
    }

    public final void handleMessage(String rawRequest, ReplyProxy replyProxy) {
        // Hops to the UI thread through the activity, so requests from any calling thread are
        // processed one at a time on the main thread.
        activity.runOnUiThread(new DispatchRunnable(rawRequest, this, replyProxy, 11));
    }

    // Runs a bridge request on the UI thread; posted from handleMessage.
    public static void dispatchMessage(String rawRequest, MerchantJavascriptBridge bridge, ReplyProxy replyProxy) {
        processMessage(rawRequest, bridge, replyProxy);
    }

    private static final void processMessage(String rawRequest, MerchantJavascriptBridge bridge, ReplyProxy replyProxy) {
        // Id used in the catch block when the raw request cannot be parsed again.
        Object fallbackId = "";
        // Set only once this call has put its id into pending; the catch block uses it to choose
        // between reject and a direct post.
        boolean registered = false;
        try {
            // A null request becomes an empty string, which JSONObject rejects, sending it down
            // the catch path with an empty id.
            JSONObject request = new JSONObject(rawRequest == null ? "" : rawRequest);
            String rawId = request.optString("id");
            // Id and method are trimmed, so values made only of spaces count as missing below.
            String requestId = StringsKt.trim(rawId).toString();
            String rawMethod = request.optString("method");
            String method = StringsKt.trim(rawMethod).toString();
            if (requestId.length() <= 0) {
                throw new IllegalArgumentException("原生能力请求缺少 id");
            }
            if (method.length() <= 0) {
                throw new IllegalArgumentException("原生能力请求缺少 method");
            }
            // A duplicate id throws before registered is set, so the error goes straight to this
            // call's proxy while the earlier request keeps its entry.
            if (bridge.pending.putIfAbsent(requestId, replyProxy) != null) {
                throw new IllegalArgumentException("原生能力请求 id 重复");
            }
            registered = true;
            JSONObject params = request.optJSONObject("params");
            // Missing or non-object params become an empty object, so the opt lookups below fall
            // back to their defaults.
            if (params == null) {
                params = new JSONObject();
            }
            switch (method) {
                case "notification.push.register":
                    {
                        MainActivity activity = bridge.activity;
                        // On Android 13 and later without POST_NOTIFICATIONS granted, the id is
                        // parked on the activity and the permission prompt is launched; the
                        // request stays pending meanwhile.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                            activity.pushPermissionRequestId = requestId;
                            activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                            return;
                        }
                        activity.fetchPushToken(requestId);
                        return;
                    }
                case "app.update.status":
                    bridge.activity.reportUpdateStatus(requestId);
                    return;
                case "secure-storage.remove":
                    {
                        SecureStore secureStore = bridge.secureStore;
                        String key = bridge.requireKey(params);
                        // commit writes synchronously and returns false on failure; the thrown
                        // error becomes a rejection through the catch block.
                        if (!secureStore.preferences.edit().remove(key).commit()) {
                            throw new IllegalStateException("安全存储删除失败");
                        }
                        bridge.resolve(requestId, JSONObject.NULL);
                        return;
                    }
                case "host.capabilities":
                    // A fixed list of capability names, each with an @1 suffix, sent as a JSON
                    // array.
                    bridge.resolve(requestId,
                            new JSONArray(CollectionsKt.listOf(new String[]{"device.info@1", "scanner.start@1", "notification.push@1",
                            "secure-storage@1", "webview.cache@1", "app.update.install@1", "app.update.status@1",
                            "navigation.back@1"})));
                    return;
                case "navigation.back-state.set":
                    {
                        Activity activity = bridge.activity;
                        // canHandle defaults to true when the page leaves it out.
                        boolean canHandle = params.optBoolean("canHandle", true);
                        activity.runOnUiThread(new CallbackTask(activity, canHandle, 0));
                        // Resolved at once, without waiting for the task posted to the UI thread.
                        bridge.resolve(requestId, JSONObject.NULL);
                        return;
                    }
                case "app.update.install":
                    bridge.activity.installUpdate(requestId, params);
                    return;
                case "device.info.get":
                    bridge.resolve(requestId,
                            new JSONObject().put("manufacturer", Build.MANUFACTURER).put("model", Build.MODEL)
                            .put("androidVersion", Build.VERSION.RELEASE).put("sdkInt", Build.VERSION.SDK_INT));
                    return;
                case "scanner.start":
                    bridge.activity.startScanner(requestId, params);
                    return;
                case "webview.cache.clear":
                    {
                        MainActivity activity = bridge.activity;
                        View webView = activity.webView;
                        // The id goes with the posted task and no reply is sent here, so the
                        // request stays pending.
                        webView.post(new WebViewTask(1, activity, requestId));
                        return;
                    }
                case "secure-storage.get":
                    {
                        JSONObject result = new JSONObject();
                        Object value = bridge.secureStore.get(bridge.requireKey(params));
                        // A key with no stored value answers {"value": null} rather than failing.
                        bridge.resolve(requestId, result.put("value", value == null ? JSONObject.NULL : value));
                        return;
                    }
                case "secure-storage.set":
                    {
                        SecureStore secureStore = bridge.secureStore;
                        String key = bridge.requireKey(params);
                        // A missing value is stored as an empty string.
                        String value = params.optString("value", "");
                        secureStore.put(key, value);
                        bridge.resolve(requestId, JSONObject.NULL);
                        return;
                    }
                case "navigation.history.reset":
                    {
                        MainActivity activity = bridge.activity;
                        View webView = activity.webView;
                        webView.post(new ShellTask(activity, 1));
                        // Resolved before the posted history reset runs.
                        bridge.resolve(requestId, JSONObject.NULL);
                        return;
                    }
                case "host.context":
                    // Fixed host metadata, so the page gets the same values on every call.
                    bridge.resolve(requestId,
                            new JSONObject().put("platform", "android").put("shellVersion", "0.3.0")
                            .put("shellVersionCode", 6).put("protocolVersion", "1.0").put("screenKind", "small-screen")
                            .put("applicationId", "com.example.merchant"));
                    return;
                default:
                    break;
            }
            // Only methods without a case arrive here, since every case returns or throws; the
            // rejection names the method.
            bridge.reject(requestId, "当前 Android 壳不支持能力：".concat(method));
        } catch (Exception e) {
            Object parsedId;
            try {
                parsedId = new JSONObject(rawRequest == null ? "" : rawRequest).optString("id");
            } catch (Throwable parseError) {
                parsedId = new Result.Failure(parseError);
            }
            // When reparsing fails, the empty fallback id is used instead.
            String requestId = (String) (!(parsedId instanceof Result.Failure) ? parsedId : fallbackId);
            int length = requestId.length();
            String defaultMessage = "原生能力调用失败";
            // If this request registered the id, the error goes through reject, which removes it.
            // Otherwise, as for a duplicate id, it goes straight to the sender's proxy. With an
            // empty id the page cannot match the reply and ignores it.
            if (registered && length > 0 && bridge.pending.containsKey(requestId)) {
                String message = e.getMessage();
                bridge.reject(requestId, message != null ? message : defaultMessage);
            } else {
                String message = e.getMessage();
                replyProxy.postMessage(bridge.response(requestId, false, message != null ? message : defaultMessage));
            }
        }
    }

    /**
     * Returns the trimmed key, which must be non-empty and start with merchant-multiscreen:. For
     * example, merchant-multiscreen:token passes and token throws, and either error turns into a
     * rejection in processMessage.
     */
    private final String requireKey(JSONObject params) {
        String rawKey = params.optString("key");
        String key = StringsKt.trim(rawKey).toString();
        if (key.length() <= 0) {
            throw new IllegalArgumentException("安全存储 key 不能为空");
        }
        if (!key.startsWith("merchant-multiscreen:")) {
            throw new IllegalArgumentException("当前安全存储 key 不在允许范围");
        }
        return key;
    }

    public final void resolve(String requestId, Object payload) {
        // Removing first means an unknown or already answered id is silently dropped.
        ReplyProxy replyProxy = pending.remove(requestId);
        if (replyProxy != null) {
            replyProxy.postMessage(response(requestId, true, payload));
        }
    }

    public final void reject(String requestId, String message) {
        // Same removal rule as resolve; the message becomes the payload with ok set to false.
        ReplyProxy replyProxy = pending.remove(requestId);
        if (replyProxy != null) {
            replyProxy.postMessage(response(requestId, false, message));
        }
    }

    /**
     * Builds {"id","ok","payload"}, sending a null payload as JSON null. The checked JSONException
     * that put can throw is rethrown unchecked through sneakyThrow.
     */
    private final String response(String requestId, boolean ok, Object payload) {
        try {
            String json = new JSONObject()
                    .put("id", requestId)
                    .put("ok", ok)
                    .put("payload", payload != null ? payload : JSONObject.NULL)
                    .toString();
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static {
        // On the page side, ids join Date.now() and a counter, both in base 36 (counter 36 gives
        // 10). A failed post deletes its id and rejects at once, and replies that fail to parse or
        // match no pending id are dropped. A failed reply rejects with an Error built from its
        // payload, and merchantHostReady fires once the API is in place.
        javascriptApi = "(function () {\n" +
                "  if (window.merchantHost && window.merchantHost.__nativeShell) return;\n" +
                "  var pending = new Map();\n" +
                "  var sequence = 0;\n" +
                "  window.MerchantNative.onmessage = function (event) {\n" +
                "    var response;\n" +
                "    try {\n" +
                "      response = JSON.parse(event.data);\n" +
                "    } catch (error) {\n" +
                "      return;\n" +
                "    }\n" +
                "    var task = pending.get(response.id);\n" +
                "    if (!task) return;\n" +
                "    pending.delete(response.id);\n" +
                "    if (response.ok) task.resolve(response.payload);\n" +
                "    else task.reject(\n" +
                "      new Error(String(response.payload || '原生能力调用失败'))\n" +
                "    );\n" +
                "  };\n" +
                "  function invoke(method, params) {\n" +
                "    return new Promise(function (resolve, reject) {\n" +
                "      var id = Date.now().toString(36) + '-' + (++sequence).toString(36);\n" +
                "      pending.set(id, { resolve: resolve, reject: reject });\n" +
                "      try {\n" +
                "        window.MerchantNative.postMessage(JSON.stringify({\n" +
                "          id: id,\n" +
                "          method: method,\n" +
                "          params: params || {}\n" +
                "        }));\n" +
                "      } catch (error) {\n" +
                "        pending.delete(id);\n" +
                "        reject(error);\n" +
                "      }\n" +
                "    });\n" +
                "  }\n" +
                "  window.merchantHost = {\n" +
                "    __nativeShell: true,\n" +
                "    getContext: function () { return invoke('host.context'); },\n" +
                "    getCapabilities: function () { return invoke('host.capabilities'); },\n" +
                "    invoke: invoke\n" +
                "  };\n" +
                "  window.dispatchEvent(new CustomEvent('merchantHostReady'));\n" +
                "})();";
        Companion = new BridgeCompanion();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
