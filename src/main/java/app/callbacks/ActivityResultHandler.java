/*
 * Routes one activity result back to the request that started it, with the branch chosen by the
 * kind given at construction: 0 handles the notification permission reply, 1 the scanner, 2 the
 * web file chooser, and any other kind the install-permission screen. Each branch reads the
 * pending request state kept on MainActivity, such as request ids, the file callback and accepted
 * types, or the active update. It answers through the JavaScript bridge, the WebView file callback
 * or the update flow. A JSONException raised while building a bridge reply is rethrown unchanged.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.soltetra.merchant.shell.MainActivity;
import com.soltetra.merchant.shell.MerchantJavascriptBridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import result.ActivityResult;
import result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback {

    /**
     * Selects the branch in onActivityResult; any value other than 0, 1 or 2 falls to the
     * install-permission branch.
     */
    public final int kind;

    /**
     * Holds the pending request state that each branch reads and resets, and the bridge used for
     * replies.
     */
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The runtime type of activityResult depends on kind: a Boolean for kind 0 and an
     * ActivityResult otherwise, so a mismatch throws ClassCastException at the cast.
     */
    @Override
    public final void onActivityResult(Object activityResult) {
        try {
            switch (kind) {
                case 0: {
                    // Kind 0 receives the permission launcher's grant flag, which is unboxed here.
                    boolean granted = (Boolean) activityResult;
                    // The pending id is read and cleared before any reply, so a second result for
                    // the same request finds null and does nothing.
                    String requestId = activity.pushPermissionRequestId;
                    activity.pushPermissionRequestId = null;
                    if (requestId != null) {
                        if (granted) {
                            // A grant does not answer here; the request id is handed to
                            // fetchPushToken instead.
                            activity.fetchPushToken(requestId);
                        } else {
                            MerchantJavascriptBridge nativeBridge = activity.nativeBridge;
                            if (nativeBridge != null) {
                                // A denial rejects the pending request with a fixed message.
                                nativeBridge.reject(requestId, "\u672a\u83b7\u5f97\u7cfb\u7edf\u901a\u77e5\u6743\u9650");
                            } else {
                                // throwUninitializedPropertyAccessException always throws, so the
                                // following throw null is never reached; the same pattern recurs
                                // below.
                                Intrinsics.throwUninitializedPropertyAccessException("nativeBridge");
                                throw null;
                            }
                        }
                    }
                    return;
                }
                case 1: {
                    ActivityResult scanResult = (ActivityResult) activityResult;
                    Intrinsics.checkNotNullParameter(scanResult, "result");
                    String requestId = activity.scanRequestId;
                    // The id is cleared only when a scan is pending; a result with no pending id
                    // is ignored.
                    if (requestId != null) {
                        activity.scanRequestId = null;
                        Intent data = scanResult.data;
                        int resultCode = scanResult.resultCode;
                        // RESULT_FIRST_USER is the scanner's error code, whose message comes from an
                        // extra when present; any other result but RESULT_OK is a cancel.
                        if (resultCode != Activity.RESULT_OK) {
                            if (resultCode != Activity.RESULT_FIRST_USER) {
                                MerchantJavascriptBridge nativeBridge = activity.nativeBridge;
                                if (nativeBridge == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nativeBridge");
                                    throw null;
                                }
                                nativeBridge.reject(requestId, "\u5df2\u53d6\u6d88\u626b\u7801");
                            } else {
                                MerchantJavascriptBridge nativeBridge = activity.nativeBridge;
                                if (nativeBridge == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nativeBridge");
                                    throw null;
                                }
                                String message;
                                // The scanner's own message is used when the intent carries one; a
                                // missing intent or extra falls back to a fixed retry message.
                                if (data == null || (message = data.getStringExtra("scanner.error.message")) == null) {
                                    message = "\u626b\u7801\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
                                }
                                nativeBridge.reject(requestId, message);
                            }
                        } else {
                            // A missing intent or value extra becomes an empty string, so it is
                            // rejected by the blank check below just like whitespace-only text.
                            String value = data != null ? data.getStringExtra("scanner.result.value") : null;
                            if (value == null) {
                                value = "";
                            }
                            // For example, a value of two spaces is blank and rejected, while
                            // "ABC123" goes on to resolve.
                            if (StringsKt.isBlank(value)) {
                                MerchantJavascriptBridge nativeBridge = activity.nativeBridge;
                                if (nativeBridge == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nativeBridge");
                                    throw null;
                                }
                                nativeBridge.reject(requestId,
                                        "\u672a\u8bc6\u522b\u5230\u6709\u6548\u4e8c\u7ef4\u7801\u6216\u6761\u7801");
                            } else {
                                MerchantJavascriptBridge nativeBridge = activity.nativeBridge;
                                if (nativeBridge == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nativeBridge");
                                    throw null;
                                }
                                // Resolves with the text and the format extra, defaulting to 0
                                // when that extra is absent, e.g. {"value":"ABC123","format":0}.
                                nativeBridge.resolve(requestId,
                                        new JSONObject().put("value", value)
                                        .put("format", data != null ? data.getIntExtra("scanner.result.format", 0) : 0));
                            }
                        }
                    }
                    return;
                }
                case 2: {
                    ActivityResult chooserResult = (ActivityResult) activityResult;
                    Intrinsics.checkNotNullParameter(chooserResult, "result");
                    ValueCallback valueCallback = activity.filePathCallback;
                    // With no pending chooser callback there is nothing to answer, and the
                    // accepted types are left untouched.
                    if (valueCallback == null) return;

                    // acceptedMimeTypes comes from the file request; it is reset below along with
                    // the callback.
                    List<String> callbackPayload = (List<String>) activity.acceptedMimeTypes;
                    Uri[] uris;

                    // Both fields are reset before filtering, so the callback is taken off the
                    // activity even if a later step throws.
                    activity.filePathCallback = null;
                    activity.acceptedMimeTypes = CollectionsKt.emptyList();
                    int resultCode = chooserResult.resultCode;
                    Intent data = chooserResult.data;
                    // parseResult can return null, for example when the chooser was cancelled, and
                    // that also yields a null answer below.
                    Uri[] picked = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    if (picked != null) {
                        List<Uri> us = new ArrayList<>();
                        for (Uri u : picked) {
                            Intrinsics.checkNotNull(u);
                            // Only content URIs whose MIME type matches one of the accepted types are passed on.
                            boolean include = false;
                            // Only content URIs can pass; file or other schemes stay excluded.
                            if (Intrinsics.areEqual(u.getScheme(), "content")) {
                                if (!callbackPayload.isEmpty() && !callbackPayload.contains("*/*")) {
                                    String mimeType = activity.getContentResolver().getType(u);
                                    // A URI whose type the resolver cannot report is dropped.
                                    if (mimeType != null) {
                                        // Only the resolved type is lowercased, so an accept entry
                                        // written with capitals matches nothing through this path.
                                        mimeType = mimeType.toLowerCase(Locale.ROOT);
                                        Intrinsics.checkNotNullExpressionValue(mimeType, "toLowerCase(...)");
                                        if (!((Collection) callbackPayload).isEmpty()) {
                                            Iterator acceptIterator = callbackPayload.iterator();
                                            while (acceptIterator.hasNext()) {
                                                String acceptType = (String) acceptIterator.next();
                                                boolean matches;
                                                if (Intrinsics.areEqual(acceptType, mimeType)) {
                                                    matches = true;
                                                } else {
                                                    Intrinsics.checkNotNullParameter(acceptType, "<this>");
                                                    if (acceptType.endsWith("/*")) {
                                                        if (acceptType.endsWith("*")) {
                                                            acceptType = acceptType.substring(0, acceptType.length() - 1);
                                                            Intrinsics.checkNotNullExpressionValue(acceptType, "substring(...)");
                                                        }
                                                        matches = mimeType.startsWith(acceptType);
                                                    } else {
                                                        matches = false;
                                                    }
                                                }
                                                if (matches) {
                                                    include = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    include = true;
                                }
                            }
                            if (include) {
                                us.add(u);
                            }
                        }

                        uris = us.toArray(new Uri[0]);
                        // An empty filtered list is turned into null, so the page receives the
                        // same answer as for a cancel.
                        if (uris.length == 0) {
                            uris = null;
                        }
                    } else {
                        uris = null;
                    }
                    // The callback is answered even with null, so the page's pending chooser
                    // request is completed.
                    valueCallback.onReceiveValue(uris);
                    // The toast shows only when the user confirmed a choice but nothing survived
                    // filtering. For example, RESULT_OK with one file: URI gives null and a toast,
                    // while RESULT_CANCELED gives null with no toast.
                    if (resultCode != Activity.RESULT_OK || uris != null) {
                        return;
                    }
                    Toast.makeText(activity,
                            "\u672a\u80fd\u8bfb\u53d6\u6240\u9009\u56fe\u7247\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                default: {
                    ActivityResult installResult = (ActivityResult) activityResult;
                    Intrinsics.checkNotNullParameter(installResult, "it");
                    // The returned result itself is not read; after returning from the settings
                    // screen, only the current install permission decides between downloading and
                    // failing the update.
                    AppUpdateSpec activeUpdate = activity.activeUpdate;
                    if (activeUpdate != null) {
                        PackageManager pm = activity.getPackageManager();
                        if (pm.canRequestPackageInstalls()) {
                            activity.enqueueDownload(activeUpdate);
                            return;
                        } else {
                            // failUpdate receives a fixed message and false when the permission is
                            // still missing.
                            activity.failUpdate("\u672a\u83b7\u5f97\u5b89\u88c5\u672a\u77e5\u5e94\u7528\u6743\u9650", false);
                            return;
                        }
                    }

                    return;
                }
            }
        } catch (JSONException e) {
            // onActivityResult cannot declare a checked exception, so the JSONException from put
            // is rethrown as is.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception as is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original exception propagates without
        // a throws clause at the call site; the RuntimeException return type lets callers write
        // throw.
        throw (T) thrown;
    }
}
