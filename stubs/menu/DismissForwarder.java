// Stand-in for appcompat's popup dismiss listener: tells the PopupMenuHelper that its popup is gone.
package menu;

import android.widget.PopupWindow;

public class DismissForwarder implements PopupWindow.OnDismissListener {
    public final PopupMenuHelper helper;

    public DismissForwarder(PopupMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.dismiss();
    }
}
