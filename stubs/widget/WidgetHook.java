// Stand-in for an appcompat widget hook type that TaggedHolder implements; nothing calls it.
package widget;

public interface WidgetHook {
}
