/*
 * Callback through which a menu reports that it has closed or that a submenu is about to open.
 */
package menu;

public interface MenuCallback {

	void onMenuClosed(MenuBuilder menuBuilder, boolean allMenusAreClosing);
	
	boolean onOpenSubMenu(MenuBuilder menuBuilder);
}
