// Stand-in for appcompat's MenuItemImpl, under the name TaggedHolder uses: a menu item and what choosing it does.
package menu;

public abstract class MenuItemEntry {
    public final Runnable action;

    protected MenuItemEntry(Runnable action) {
        this.action = action;
    }
}
