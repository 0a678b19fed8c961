// Stand-in for an appcompat widget callback type that TaggedHolder implements; nothing calls it.
package widget;

public interface WidgetCallback {
}
