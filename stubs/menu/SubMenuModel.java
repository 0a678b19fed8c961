// Stand-in for appcompat's SubMenuBuilder, under the name TaggedHolder uses: a menu opened from an item of its parent.
package menu;

public abstract class SubMenuModel extends MenuBuilder {
    public final MenuModel parentMenu;
    public final MenuItemEntry item;

    protected SubMenuModel(MenuModel parentMenu, MenuItemEntry item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
