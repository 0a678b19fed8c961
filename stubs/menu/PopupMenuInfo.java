// Stand-in for appcompat's record of a menu shown by a cascading popup.
package menu;

public final class PopupMenuInfo {
    public final MenuModel menu;

    public PopupMenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
