// Stand-in for appcompat's MenuBuilder, under the name TaggedHolder uses: a menu that closes through its popups and performs its items.
package menu;

import java.util.ArrayList;

public abstract class MenuModel {
    public final ArrayList<MenuPopup> popups = new ArrayList<>();

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        for (MenuPopup popup : new ArrayList<>(popups)) {
            popup.onCloseMenu((MenuBuilder) this, allMenusAreClosing);
        }
    }

    public boolean performItemAction(MenuItemEntry item, int flags) {
        if (item.action == null) {
            return false;
        }
        item.action.run();
        return true;
    }
}
