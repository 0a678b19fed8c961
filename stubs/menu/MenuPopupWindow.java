// Stand-in for appcompat's single-level menu popup.
package menu;

import android.content.Context;
import android.view.View;

public class MenuPopupWindow extends MenuPopup {
    public MenuPopupWindow(Context context, View anchorView, int styleRes, boolean compactMode) {
        super(context, anchorView);
    }
}
