// Stand-in for ViewCompat's registry: the insets listener set on each view.
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatRegistry {
    public static final WeakHashMap<View, View.OnApplyWindowInsetsListener> views = new WeakHashMap<>();
}
