// Stand-in for ViewCompat.setOnApplyWindowInsetsListener.
package viewcompat;

import android.view.View;

public final class WindowInsetsHelper {
    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        ViewCompatRegistry.views.put(view, listener);
        view.setOnApplyWindowInsetsListener(listener);
    }
}
