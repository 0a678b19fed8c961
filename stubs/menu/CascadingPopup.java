// Stand-in for appcompat's cascading menu popup: the menus it shows, and the main-thread handler of hover selection.
package menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

public abstract class CascadingPopup extends MenuPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<PopupMenuInfo> showingMenus = new ArrayList<>();

    protected CascadingPopup(Context context, View anchorView) {
        super(context, anchorView);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
            showingMenus.add(new PopupMenuInfo(menu));
        }
    }

    @Override
    protected void onDismiss() {
        handler.removeCallbacksAndMessages(null);
        showingMenus.clear();
        super.onDismiss();
    }
}
