/*
 * Runnable for small UI steps on the activity, chosen by kind. Kind 0 consumes the safe bottom
 * content, and kind 1 clears the WebView's back history. Kind 2 starts fading out the brand
 * splash, and any other kind, used as the fade's end action, hides the splash and restores its
 * opacity.
 */
package app.callbacks;

import android.view.View;
import android.webkit.WebView;

import com.soltetra.merchant.shell.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShellTask implements Runnable {
    public final int kind;

    public final MainActivity activity;

    public ShellTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                activity.consumeSafeBottomContent();
                return;
            }
            case 1: {
                WebView webView = activity.webView;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                // clearHistory empties the back-forward list, so back presses cannot return to
                // pages loaded before this point.
                webView.clearHistory();
                return;
            }
            case 2: {
                View view = activity.brandSplash;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brandSplash");
                    throw null;
                }
                // Only fades a splash that is still visible.
                if (view.getVisibility() != View.VISIBLE) return;
                View view2 = activity.brandSplash;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brandSplash");
                    throw null;
                }
                // A 180 ms fade to transparent; its end action is a kind-3 ShellTask, which runs
                // the default branch.
                view2.animate().alpha(0.0f).setDuration(180L).withEndAction(new ShellTask(activity, 3)).start();
                return;
            }
            default: {
                View view = activity.brandSplash;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brandSplash");
                    throw null;
                }
                view.setVisibility(View.GONE);
                View view3 = activity.brandSplash;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brandSplash");
                    throw null;
                }
                // Opacity is restored after hiding, so the splash is fully opaque if it is shown
                // again later.
                view3.setAlpha(1.0f);
                return;
            }
        }
    }
}
