// Stand-in for androidx.core's wrapped-drawable type; nothing calls it.
package platform.compat;

public interface DrawableHolder {
}
