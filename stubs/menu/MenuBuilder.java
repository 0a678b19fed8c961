// Stand-in for appcompat's MenuBuilder: every MenuModel is one.
package menu;

public class MenuBuilder extends MenuModel {
}
