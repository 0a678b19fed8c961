// Stand-in for appcompat's delayed hover selection: closes the menu shown after the hovered one, then performs the hovered item.
package menu;

import widget.MenuHoverListener;

public final class HoverSelectRunnable implements Runnable {
    public final PopupMenuInfo next;
    public final MenuItemEntry item;
    public final MenuModel menu;

    public HoverSelectRunnable(MenuHoverListener listener, PopupMenuInfo next, MenuItemEntry item, MenuModel menu) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
        menu.performItemAction(item, 0);
    }
}
