// Stand-in for appcompat's CascadingMenuPopup, as PopupMenuHelper builds it.
package menu;

import android.content.Context;
import android.view.View;

public class CascadingMenuPopup extends CascadingPopup {
    public CascadingMenuPopup(int styleRes, Context context, View anchorView, MenuBuilder menu, boolean compactMode) {
        super(context, anchorView);
    }
}
