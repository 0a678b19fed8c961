// Stand-in for ViewCompat.requestApplyInsets.
package viewcompat;

import android.view.View;

public final class InsetsDispatcher {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
