// Stand-in for appcompat's SubMenuBuilder: every SubMenuModel is one.
package menu;

public class SubMenuBuilder extends SubMenuModel {
    public SubMenuBuilder(MenuBuilder parentMenu, MenuItemImpl item) {
        super(parentMenu, item);
    }
}
