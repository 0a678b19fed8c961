/*
 * Failure listener for push initialization that rejects the pending bridge request with the
 * exception's message, or with a fixed fallback text when the exception has no message.
 */
package app.callbacks;

import com.soltetra.merchant.shell.MainActivity;
import com.soltetra.merchant.shell.MerchantJavascriptBridge;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

public final class PushInitErrorHandler implements Function, r1.e_2 {
    public final MainActivity activity;

    public final String requestId;

    public PushInitErrorHandler(MainActivity activity, String requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public void u(Exception e) {
        MerchantJavascriptBridge nativeBridge = activity.nativeBridge;
        if (nativeBridge == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nativeBridge");
            throw null;
        }
        String oMsg = e.getMessage();
        String msg = "推送初始化失败，请检查 google-services.json";
        // Only a null message falls back; an empty message is passed on as is.
        if (oMsg != null) {
            msg = oMsg;
        }
        nativeBridge.reject(requestId, msg);
    }
}
