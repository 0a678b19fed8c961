// Stand-in for appcompat's MenuPopup: shows a menu in a PopupWindow at its anchor.
package menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows an empty View and not the menu's items, unlike appcompat's popups, which list the items.
 */
public abstract class MenuPopup {
    public final Context context;
    public MenuBuilder menu;
    public View anchorView;
    public MenuCallback callback;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean forceShowIcon;
    public boolean overlapAnchor;
    public int gravity;
    public int horizontalOffset;
    public int verticalOffset;
    public Rect epicenterBounds;
    public PopupWindow window;

    protected MenuPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    public void setMenu(MenuBuilder menu) {
        this.menu = menu;
        menu.popups.add(this);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void setHorizontalOffset(int offset) {
        horizontalOffset = offset;
    }

    public void setVerticalOffset(int offset) {
        verticalOffset = offset;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // The window holds a bare View, so a shown popup displays no entries; appcompat fills it
        // with the menu's item list.
        window = new PopupWindow(new View(context), -2, -2);
        window.setOverlapAnchor(overlapAnchor);
        window.setEpicenterBounds(epicenterBounds);
        window.setOnDismissListener(this::onDismiss);
        window.showAsDropDown(anchorView, horizontalOffset, verticalOffset, gravity);
    }

    public void dismiss() {
        if (isShowing()) {
            window.dismiss();
        }
    }

    protected void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        dismiss();
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing);
        }
    }
}
