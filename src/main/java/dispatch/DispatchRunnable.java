package dispatch;

import bridge.ReplyProxy;

import com.soltetra.merchant.shell.MerchantJavascriptBridge;

/**
 * Runs one bridge request on the UI thread; posted by MerchantJavascriptBridge.handleMessage.
 */
public final class DispatchRunnable implements Runnable {
    public final String rawRequest;
    public final MerchantJavascriptBridge bridge;
    public final ReplyProxy replyProxy;
    public final int kind;

    public DispatchRunnable(String rawRequest, MerchantJavascriptBridge bridge, ReplyProxy replyProxy, int kind) {
        this.rawRequest = rawRequest;
        this.bridge = bridge;
        this.replyProxy = replyProxy;
        this.kind = kind;
    }

    @Override
    public void run() {
        MerchantJavascriptBridge.dispatchMessage(rawRequest, bridge, replyProxy);
    }
}
