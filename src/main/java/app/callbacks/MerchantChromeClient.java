/*
 * Keeps a rolling log of the page's console output and runs the page's file picker requests. Each
 * console message is formatted, kept among the last 20 in the activity's consoleLogs deque and
 * mirrored to the Android log at a matching level. A file request stores its callback and the
 * normalized accept types on the activity, then launches the picker intent through the activity's
 * launcher. If launching throws, that state is cleared and the callback gets null at once.
 */
package app.callbacks;

import android.webkit.WebChromeClient;

import com.soltetra.merchant.shell.MainActivity;

import kotlin.Result;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import result.ResultLauncher;

/**
 * Keeps recent page console messages and opens the system file chooser for the WebView.
 */
public final class MerchantChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public MerchantChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
        String text = consoleMessage.messageLevel() + " " + consoleMessage.sourceId() + ":" +
                consoleMessage.lineNumber() + " " + consoleMessage.message();
        ArrayDeque logs = activity.consoleLogs;
        // Dropping the oldest entry first keeps the deque at 20 messages, so the 21st message
        // evicts the 1st.
        if (logs.size() >= 20) {
            logs.removeFirst();
        }
        logs.addLast(text);
        if (consoleMessage.messageLevel() == android.webkit.ConsoleMessage.MessageLevel.ERROR) {
            android.util.Log.e("MerchantWebView", text);
        } else if (consoleMessage.messageLevel() == android.webkit.ConsoleMessage.MessageLevel.WARNING) {
            android.util.Log.w("MerchantWebView", text);
        } else {
            android.util.Log.d("MerchantWebView", text);
        }
        // Returning true marks the message as handled by this client.
        return true;
    }

    @java.lang.Override
    public boolean onShowFileChooser(
            android.webkit.WebView webView,
            android.webkit.ValueCallback<android.net.Uri[]> callback,
            FileChooserParams params
    ) {
        MainActivity shell = activity;
        // An earlier request that is still waiting is answered with null, which ends it with no
        // file, before the new callback replaces it.
        if (shell.filePathCallback != null) {
            shell.filePathCallback.onReceiveValue(null);
        }
        shell.filePathCallback = callback;
        String[] acceptedTypes = params.getAcceptTypes();
        java.util.ArrayList<String> mimes = new java.util.ArrayList<>();
        // One accept type may list several types. For example {"image/PNG, image/jpeg", ""}
        // becomes image/png and image/jpeg after splitting on commas, trimming, lowercasing and
        // dropping empty entries.
        for (String type : acceptedTypes) {
            mimes.addAll(StringsKt.split(type, new String[]{","}, false, 0));
        }
        java.util.ArrayList<String> normalized = new java.util.ArrayList<>(CollectionsKt.collectionSizeOrDefault(mimes, 10));
        for (String mime : mimes) {
            normalized.add(StringsKt.trim(mime).toString().toLowerCase(java.util.Locale.ROOT));
        }
        java.util.ArrayList<String> accepted = new java.util.ArrayList<>();
        for (String entry : normalized) {
            if (entry.length() > 0) {
                accepted.add(entry);
            }
        }
        shell.acceptedMimeTypes = accepted;
        Object acceptedValue;
        try {
            ResultLauncher launcher = shell.fileChooserLauncher;
            android.content.Intent pickerIntent = params.createIntent();
            launcher.launch(pickerIntent);
            acceptedValue = true;
        } catch (java.lang.Throwable th) {
            acceptedValue = new Result.Failure(th);
        }
        Throwable failure = j2.d_2.a(acceptedValue);
        // On failure the stored callback and types are reset and the callback is answered with
        // null right away. True is still returned, since this request has already been answered.
        if (failure != null) {
            android.util.Log.w("MerchantWebView", "Unable to open file chooser", failure);
            shell.filePathCallback = null;
            shell.acceptedMimeTypes = CollectionsKt.emptyList();
            callback.onReceiveValue(null);
            android.widget.Toast.makeText(shell, "\u65e0\u6cd5\u6253\u5f00\u7cfb\u7edf\u56fe\u7247\u9009\u62e9\u5668", android.widget.Toast.LENGTH_SHORT).show();
            acceptedValue = true;
        }
        return ((Boolean) acceptedValue).booleanValue();
    }
}
