// Stand-in for appcompat's ActionMenuPresenter: its menu and the callback told of closing and submenus.
package widget;

import menu.MenuBuilder;
import menu.MenuCallback;

public class ActionMenuHelper {
    public final MenuBuilder menu;
    public MenuCallback callback;

    public ActionMenuHelper(MenuBuilder menu, MenuCallback callback) {
        this.menu = menu;
        this.callback = callback;
    }
}
