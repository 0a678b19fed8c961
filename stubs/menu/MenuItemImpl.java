// Stand-in for appcompat's MenuItemImpl: every MenuItemEntry is one.
package menu;

public class MenuItemImpl extends MenuItemEntry {
    public MenuItemImpl(Runnable action) {
        super(action);
    }
}
