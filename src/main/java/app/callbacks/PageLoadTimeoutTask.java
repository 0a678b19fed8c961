package app.callbacks;

import com.soltetra.merchant.shell.MainActivity;
import com.soltetra.merchant.shell.R;

/**
 * The 15 s check of one page load: if that same load has not finished, it is handled as a failure.
 */
public final class PageLoadTimeoutTask implements Runnable {
    public final int loadId;
    public final MainActivity activity;
    public final String url;

    public PageLoadTimeoutTask(int loadId, MainActivity activity, String url) {
        this.loadId = loadId;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        MainActivity shell = activity;
        // A newer load, or a finished one, makes this check stale.
        if (shell.pageLoadId != loadId || shell.pageLoadFinished) return;
        shell.webView.stopLoading();
        if (shell.tryCachedEntry(url)) return;
        shell.pageLoadFinished = true;
        shell.diagnosticCode = "页面加载超时（15 秒）\n请求地址：" + url;
        shell.showErrorPanel(shell.getString(R.string.error_network_title), shell.diagnosticCode);
        shell.h5BackCallback.setEnabled(false);
    }
}
