// Stand-in for appcompat's MenuItemHoverListener.
package widget;

import menu.MenuItemEntry;
import menu.MenuModel;

public interface MenuHoverListener {
    void onItemHoverEnter(MenuModel menu, MenuItemEntry item);

    void onItemHoverExit(MenuModel menu, MenuItemEntry item);
}
