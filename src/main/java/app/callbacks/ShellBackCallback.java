package app.callbacks;

import base.BackCallback;

import com.soltetra.merchant.shell.MainActivity;
import com.soltetra.merchant.shell.ScannerActivity;

/**
 * Back handling: kind 2 cancels the scanner; any other kind asks the main page to go back, and the
 * page's answer (RootPageReceiver) hands back to the system at its root.
 */
public final class ShellBackCallback extends BackCallback {
    /** Offers the back press to the page; not prevented means the page is at its root. */
    static final String PAGE_BACK_SCRIPT = "(function () {\n" +
            "  var event = new CustomEvent('merchantHostBack', { cancelable: true });\n" +
            "  return window.dispatchEvent(event) ? 'AT_ROOT' : 'HANDLED';\n" +
            "})();";

    public final Object activity;
    public final int kind;

    public ShellBackCallback(Object activity, int kind) {
        super(kind == 2);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 2) {
            new ScannerClickListener((ScannerActivity) activity, 0).onClick(null);
            return;
        }
        MainActivity shell = (MainActivity) activity;
        // One page check at a time; RootPageReceiver clears the flag.
        if (shell.rootCheckPending) return;
        shell.rootCheckPending = true;
        shell.webView.evaluateJavascript(PAGE_BACK_SCRIPT, new RootPageReceiver(shell));
    }
}
