// Stand-in for androidx.activity.OnBackPressedDispatcher: the newest enabled callback takes back, else the activity finishes.
package base;

import android.app.Activity;

import java.util.ArrayList;

public final class BackDispatcher {
    private final Activity activity;
    private final ArrayList<BackCallback> callbacks = new ArrayList<>();

    BackDispatcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * The owner is ignored; androidx activates the callback only while the owner is started.
     */
    public void addCallback(Object owner, BackCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int index = callbacks.size() - 1; index >= 0; index--) {
            if (callbacks.get(index).enabled) {
                callbacks.get(index).handleOnBackPressed();
                return;
            }
        }
        activity.finish();
    }
}
