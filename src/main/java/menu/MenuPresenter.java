/*
 * Contract for objects that display a MenuBuilder's items: they are set up for a menu, refresh
 * their view, report closes and submenu opens through a MenuCallback, and expand or collapse item
 * action views.
 */
package menu;

import android.content.Context;

public interface MenuPresenter {

    void initForMenu(Context context, MenuBuilder menu);

    void updateMenuView();

    void setCallback(MenuCallback cb);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    boolean flagActionItems();
    
    boolean expandItem(MenuItemImpl item);

    boolean collapseItemActionView(MenuItemImpl item);
}
