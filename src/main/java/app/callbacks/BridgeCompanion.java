package app.callbacks;

/**
 * Companion object of MerchantJavascriptBridge; it holds nothing.
 */
public final class BridgeCompanion {
}
